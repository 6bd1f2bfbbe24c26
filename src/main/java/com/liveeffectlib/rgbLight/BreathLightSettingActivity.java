package com.liveeffectlib.rgbLight;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.views.LiveEffectPreviewView;

/**
 * The settings of the breath light effect, opened with the effect in "extra_rgb_light_item"; the
 * preview shows the effect picked in the list (app.adview.FrameViewAdapter.onItemChanged).
 */
public class BreathLightSettingActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    public LiveEffectItem effectItem;
    public String effectKey;
    public LiveEffectPreviewView effectView;
    public int[] colors;
    public int speed;
    public int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        effectView = new LiveEffectPreviewView(this, null);
        setContentView(effectView);
        effectItem = getIntent().getParcelableExtra("extra_rgb_light_item");
        effectView.setEffectItem(effectItem);
    }

    /** Keeps colors as the light's colours and redraws the preview. */
    public void updateColors(int[] colors) {
        this.colors = colors;
        effectView.invalidate();
    }
}
