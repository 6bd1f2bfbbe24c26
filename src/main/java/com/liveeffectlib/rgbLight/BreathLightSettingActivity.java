package com.liveeffectlib.rgbLight;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.colorpicker.ColorPickerDialog;
import com.liveeffectlib.views.LiveEffectPreviewView;
import com.welrovan.plauncher.R;

import app.adview.FrameViewAdapter;
import live.effect.ui.SeekBarChangeHandler;
import settings.PrefUtils;

/**
 * The settings of the breath light effect, opened by the editor's effect panel with the effect in
 * "extra_rgb_light_item" (none yet: a new one): on/off, its colours (a tap on a swatch opens the
 * colour picker) and its speed (the cycle time, SeekBarChangeHandler kind 3), beside the preview
 * (previewView = effectView), which shows the effect picked (FrameViewAdapter.onItemChanged).
 * Leaving the screen hands the edited light to the editor (action_change_live_effect_item).
 */
public class BreathLightSettingActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    public LiveEffectItem effectItem;
    public String effectKey;
    public LiveEffectPreviewView effectView;
    public LiveEffectPreviewView previewView;
    public int[] colors;
    public int speed;
    public int width;
    public boolean enabled = true;
    public LinearLayout swatches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breath_light_setting_activity);
        effectView = findViewById(R.id.breath_light_preview);
        previewView = effectView;
        swatches = findViewById(R.id.breath_light_colors);
        LiveEffectItem item = getIntent().getParcelableExtra("extra_rgb_light_item");
        BreathLightItem light = item instanceof BreathLightItem ? (BreathLightItem) item : new BreathLightItem();
        if (light.useGlobalSettings) {
            light.colors = PrefUtils.getBreathLightColors(this);
        }
        enabled = light.enabled;
        new FrameViewAdapter(this, 0).onItemChanged(light);
        CompoundButton enable = findViewById(R.id.breath_light_switch);
        enable.setChecked(enabled);
        effectView.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        enable.setOnCheckedChangeListener((button, checked) -> {
            enabled = checked;
            effectView.setVisibility(checked ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        });
        SeekBar speedBar = findViewById(R.id.breath_light_speed);
        speedBar.setProgress(speed);
        speedBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 3));
    }

    /** Keeps colors as the light's colours, shows them on the swatches and redraws the preview. */
    public void updateColors(int[] colors) {
        this.colors = colors;
        swatches.removeAllViews();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            final int position = i;
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            swatch.setOnClickListener(v -> {
                ColorPickerDialog dialog = new ColorPickerDialog(this, this.colors[position]);
                dialog.listener = color -> {
                    int[] changed = this.colors.clone();
                    changed[position] = color;
                    if (effectView.getEffect() != null) {
                        effectView.getEffect().setColors(changed);
                    }
                    updateColors(changed);
                };
                dialog.show();
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        effectView.invalidate();
    }

    /** The light as set here: its own colours, speed, width and switch. */
    public BreathLightItem editedItem() {
        BreathLightItem light = new BreathLightItem();
        if (effectItem instanceof BreathLightItem) {
            light.length = ((BreathLightItem) effectItem).length;
        }
        if (effectItem != null) {
            light.name = effectItem.name;
            light.iconRes = effectItem.iconRes;
            light.titleRes = effectItem.titleRes;
        }
        light.useGlobalSettings = false;
        light.colors = colors;
        light.cycleTime = speed;
        light.width = width;
        light.enabled = enabled;
        return light;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            sendBroadcast(new Intent("action_change_live_effect_item").setPackage(getPackageName())
                    .putExtra("extra_rgb_light_item", editedItem()));
        }
    }
}
