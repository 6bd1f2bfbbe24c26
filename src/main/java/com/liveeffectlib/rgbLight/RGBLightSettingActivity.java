package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.roundcorner.settings.OverlaySwitchListener;

import com.welrovan.plauncher.R;

import rgblight.LightEffectConfig;
import settings.PrefUtils;

/**
 * RGB edge-light settings: the switch (OverlaySwitchListener kind 1) turns the light on or off and
 * shows or hides its settings; the preview draws the light in the chosen colours.
 */
public class RGBLightSettingActivity extends AppCompatActivity {

    public boolean rgbEnabled;
    public RGBLightView effectManager;
    public View rgbSettingsView;
    public int[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_light_setting_activity);
        effectManager = (RGBLightView) findViewById(R.id.rgb_light_preview);
        rgbSettingsView = findViewById(R.id.rgb_light_settings);
        RGBLightItem item = getIntent().getParcelableExtra("extra_rgb_light_item");
        colors = item != null && item.colors != null ? item.colors : RGBLightItem.DEFAULT_COLORS;
        LightEffectConfig config = effectManager.getConfig();
        config.rgbEnabled = PrefUtils.getPrefs(this).getBoolean("pref_marquee_enable", true);
        config.setColors(colors);
        rgbEnabled = config.rgbEnabled;
        rgbSettingsView.setVisibility(rgbEnabled ? View.VISIBLE : View.GONE);
        CompoundButton enable = (CompoundButton) findViewById(R.id.rgb_light_switch);
        enable.setChecked(rgbEnabled);
        enable.setOnCheckedChangeListener(new OverlaySwitchListener(this, 1));
    }
}
