package com.liveeffectlib;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.views.LiveEffectPreviewView;
import com.welrovan.plauncher.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.CallbackAdapter;
import app.talranor.renderer.EffectRendererHolder;
import helper.AnalyticsHelper;
import live.effect.ui.SeekBarChangeHandler;
import rgblight.BreathLightRenderer;
import util.Preconditions;

/**
 * Settings of the live-effect wallpaper in use, opened from its entry in the system's wallpaper
 * chooser (the service's settingsActivity): its effects in a row (a tap makes one the current
 * item, CallbackAdapter.onItemChanged), the preview of the current one (a breath light is drawn in
 * lightColors) and its speed (the cycle time, SeekBarChangeHandler's last kind). Leaving the screen
 * keeps the speed in the wallpaper's config and makes the wallpaper load its items again.
 */
public class LiveEffectSettingActivity extends AppCompatActivity {

    public LiveEffectItem currentItem;
    public String currentKey;
    public int[] lightColors;
    public int speed;
    public LiveEffectPreviewView previewView;
    public SeekBar speedBar;
    public ArrayList<LiveEffectItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting_activity);
        previewView = findViewById(R.id.live_effect_setting_preview);
        speedBar = findViewById(R.id.live_effect_setting_speed);
        items = AnalyticsHelper.loadLiveEffectItems(this, Preconditions.getPrefs(this).getInt("pref_live_wallpaper_type", 0),
                Preconditions.getLiveWallpaperName(this));
        CallbackAdapter listener = new CallbackAdapter(this, 0);
        LinearLayout row = findViewById(R.id.live_effect_setting_items);
        for (LiveEffectItem item : items) {
            Button button = new Button(this);
            if (item.titleRes != -1) {
                button.setText(item.titleRes);
            } else {
                button.setText(item.getName());
            }
            button.setOnClickListener(v -> listener.onItemChanged(item));
            row.addView(button);
        }
        if (!items.isEmpty()) {
            listener.onItemChanged(items.get(0));
        }
        speedBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 5));
    }

    /** Shows currentItem: a breath light gets its renderer in the preview, another item none. */
    public void refreshViews() {
        BreathLightRenderer renderer = null;
        if (currentItem instanceof BreathLightItem) {
            // Type 3 is the breath light's renderer.
            renderer = (BreathLightRenderer) new EffectRendererHolder(this, 3, currentItem).renderer;
        }
        previewView.setRenderer(renderer);
        speedBar.setEnabled(renderer != null);
        if (renderer != null) {
            speed = ((BreathLightItem) currentItem).cycleTime;
            speedBar.setProgress(speed);
        }
    }

    /** Keeps colors as the light's colours and redraws the preview. */
    public void updateColors(int[] colors) {
        lightColors = colors;
        previewView.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing() || !(currentItem instanceof BreathLightItem) || speed == ((BreathLightItem) currentItem).cycleTime) {
            return;
        }
        ((BreathLightItem) currentItem).cycleTime = speed;
        String resourcePath = Preconditions.getPrefs(this).getString("pref_live_wallpaper_resource_path", "");
        File dir = new File(AnalyticsHelper.getResourceDir(this, Preconditions.getLiveWallpaperName(this)));
        if (!resourcePath.isEmpty()) {
            File inside = new File(resourcePath);
            dir = inside.isAbsolute() ? inside : new File(dir, resourcePath);
        }
        JSONArray config = new JSONArray();
        try {
            for (LiveEffectItem item : items) {
                config.put(item.writeJson());
            }
        } catch (JSONException e) {
            return;
        }
        if (AnalyticsHelper.writeString(new File(dir, AnalyticsHelper.EFFECT_CONFIG).getAbsolutePath(), config.toString())) {
            sendBroadcast(new Intent("action_changed_live_wallpaper_items").setPackage(getPackageName()));
        }
    }
}
