package com.liveeffectlib.rgbLight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import rgblight.LightEffectConfig;

/** Preview of the RGB edge light: draws its LightEffectConfig, animating while it is on. */
public class RGBLightView extends View {

    private final LightEffectConfig config;

    public RGBLightView(Context context) {
        this(context, null);
    }

    public RGBLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new LightEffectConfig(context);
    }

    public LightEffectConfig getConfig() {
        return config;
    }

    /** The light this view draws, as the speed bar sees it (= getConfig). */
    public LightEffectConfig getLightConfig() {
        return config;
    }

    /** The light this view draws, as the colour slots see it (= getConfig). */
    public LightEffectConfig lightEffect() {
        return config;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        config.draw(canvas);
        if (config.rgbEnabled) {
            postInvalidateOnAnimation();
        }
    }
}
