package com.liveeffectlib.rgbLight;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings of the breath light effect (its screen is another group's work), opened with the
 * effect in "extra_rgb_light_item".
 */
public class BreathLightSettingActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
}
