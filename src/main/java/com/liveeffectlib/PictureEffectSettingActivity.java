package com.liveeffectlib;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The settings of a picture or cradle effect (its screen is another group's work), opened with
 * "extra_picture_effect_name" and the effect in "extra_rgb_light_item"; EFFECT_ITEMS lists the
 * effects it can set.
 */
public class PictureEffectSettingActivity extends AppCompatActivity {
    public static ArrayList EFFECT_ITEMS = new ArrayList();
}
