package com.liveeffectlib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.views.LiveEffectPreviewView;
import com.welrovan.plauncher.R;

import app.talranor.renderer.EffectRendererHolder;
import rgblight.BreathLightRenderer;

/**
 * Settings of the live effect being edited (currentItem, known by currentKey): the preview shows
 * it; a breath light is drawn in lightColors.
 */
public class LiveEffectSettingActivity extends AppCompatActivity {

    public LiveEffectItem currentItem;
    public String currentKey;
    public int[] lightColors;
    public int speed;
    public LiveEffectPreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting_activity);
        previewView = findViewById(R.id.live_effect_setting_preview);
    }

    /** Shows currentItem: a breath light gets its renderer in the preview, another item none. */
    public void refreshViews() {
        BreathLightRenderer renderer = null;
        if (currentItem instanceof BreathLightItem) {
            // Type 3 is the breath light's renderer.
            renderer = (BreathLightRenderer) new EffectRendererHolder(this, 3, currentItem).renderer;
        }
        previewView.setRenderer(renderer);
    }

    /** Keeps colors as the light's colours and redraws the preview. */
    public void updateColors(int[] colors) {
        lightColors = colors;
        previewView.invalidate();
    }
}
