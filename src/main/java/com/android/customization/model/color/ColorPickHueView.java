package com.android.customization.model.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A hue strip: the colour wheel's hues left to right. (Part of the custom icon-colour picker layout.)
 */
public class ColorPickHueView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The saturation the hues are shown at (1: full colour). */
    public float saturation = 1f;

    public ColorPickHueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = new int[HUES.length];
        float[] hsv = new float[3];
        for (int i = 0; i < HUES.length; i++) {
            Color.colorToHSV(HUES[i], hsv);
            hsv[1] = saturation;
            hues[i] = Color.HSVToColor(hsv);
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
