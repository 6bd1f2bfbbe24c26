/*
 * Draws a grey full ring with a blue arc over it, both sized from the current bounds on every
 * draw.
 */
package com.welrovan.sidebar.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A ring: the whole storage in grey, the used part (sweepAngle degrees from the top) in colour. */
public class StorageRingDrawable extends Drawable {
    public int sweepAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public StorageRingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is a tenth of the shorter side; for 200 by 100 bounds it is 10.
        float stroke = Math.min(getBounds().width(), getBounds().height()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(getBounds());
        // Insetting by half the stroke keeps the whole stroke inside the bounds, 5 pixels on each
        // side in that example.
        oval.inset(stroke / 2, stroke / 2);
        paint.setColor(0xFFDDDDDD);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFF2196F3);
        // Starting at -90 degrees puts the arc's start at the top and sweeps clockwise; useCenter
        // false draws the arc alone.
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The centre and corners are left undrawn, so the result is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
