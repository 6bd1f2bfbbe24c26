/*
 * Lets the user set the RGB edge light while watching it in a preview. onCreate takes the
 * RGBLightItem from the intent (or a default one), copies its colours, and reads the on/off flag
 * and cycle time from shared preferences. It writes all three into the preview view's
 * LightEffectConfig and then calls update once. It builds one swatch per colour index, and the
 * switch, the swatches and the speed bar get listeners that hold this activity. When the activity
 * finishes, onPause saves the config and broadcasts the change inside this app's package.
 */
package com.liveeffectlib.rgbLight;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.roundcorner.settings.OverlaySwitchListener;
import app.theme3.ThemeClickListener;

import com.welrovan.plauncher.R;

import live.effect.ui.SeekBarChangeHandler;
import rgblight.LightEffectConfig;
import settings.PrefUtils;

/**
 * RGB edge-light settings: the switch (OverlaySwitchListener kind 1) turns the light on or off and
 * shows or hides its settings; the preview draws the light in the chosen colours, which a tap on
 * a colour swatch changes.
 */
public class RGBLightSettingActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    /**
     * Copied from config.rgbEnabled in onCreate; it also decides whether the settings block starts
     * visible.
     */
    public boolean rgbEnabled;
    /**
     * effectManager, lightView and previewView all point at the same preview view, so every
     * listener reaches one LightEffectConfig.
     */
    public RGBLightView effectManager;
    public RGBLightView lightView;
    public RGBLightView previewView;
    public int speed;
    public View rgbSettingsView;
    /**
     * A clone, so changing a slot never writes into the item's own array or into DEFAULT_COLORS.
     */
    public int[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_light_setting_activity);
        effectManager = (RGBLightView) findViewById(R.id.rgb_light_preview);
        lightView = effectManager;
        previewView = effectManager;
        rgbSettingsView = findViewById(R.id.rgb_light_settings);
        // Null when the extra is absent. The default item then has useGlobalSettings set, so the
        // colours come from pref_marquee_colors.
        RGBLightItem item = getIntent().getParcelableExtra("extra_rgb_light_item");
        colors = (item != null ? item : new RGBLightItem()).getColors(this).clone();
        LightEffectConfig config = effectManager.getConfig();
        config.rgbEnabled = PrefUtils.getPrefs(this).getBoolean("pref_marquee_enable", true);
        config.setColors(colors);
        rgbEnabled = config.rgbEnabled;
        rgbSettingsView.setVisibility(rgbEnabled ? View.VISIBLE : View.GONE);
        // one swatch per colour slot; a tap opens the colour picker on it (ThemeClickListener)
        LinearLayout swatches = (LinearLayout) findViewById(R.id.rgb_light_colors);
        // 40dp in pixels; for example, density 2.75 gives 110 px per swatch.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // The swatch count follows the colour count, so the default rainbow gives six swatches.
        for (int i = 0; i < colors.length; i++) {
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            swatch.setOnClickListener(new ThemeClickListener(this, i, swatch));
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        CompoundButton enable = (CompoundButton) findViewById(R.id.rgb_light_switch);
        enable.setChecked(rgbEnabled);
        enable.setOnCheckedChangeListener(new OverlaySwitchListener(this, 1));
        speed = PrefUtils.getPrefs(this).getInt("pref_marquee_cycle_time", 2500);
        config.speed = speed;
        // Runs only after the colours, the enable flag and the speed are all on config.
        config.update();
        SeekBar speedBar = (SeekBar) findViewById(R.id.rgb_light_speed);
        // The progress is the cycle time in ms, so the default is 2500.
        speedBar.setProgress(speed);
        speedBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 4));
    }

    /** Leaving the screen keeps the light's settings and hands the light to the editor. */
    @Override
    protected void onPause() {
        super.onPause();
        // False on a plain pause such as switching apps, so the config is saved and broadcast only
        // when the screen is left for good.
        if (isFinishing()) {
            effectManager.getConfig().save();
            // setPackage keeps the broadcast inside this app.
            sendBroadcast(new Intent("action_change_live_effect_item").setPackage(getPackageName())
                    .putExtra("extra_rgb_light_item", new RGBLightItem()));
        }
    }
}
