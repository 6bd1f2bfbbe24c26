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
 * A saturation panel: white to full colour left to right. (Part of the custom icon-colour picker layout.)
 */
public class ColorPickSatView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The picked colour as hue, saturation, value; the panel runs white to its full-saturation colour. */
    public float[] hsv = {0f, 1f, 1f};

    public ColorPickSatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int full = Color.HSVToColor(new float[]{hsv[0], 1f, hsv[2]});
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.WHITE, full, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
