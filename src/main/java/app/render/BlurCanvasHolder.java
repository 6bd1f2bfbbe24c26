package app.render;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Holds the canvas, paints and offset buffer used for drawing a blurred render.
 */
public final class BlurCanvasHolder {
    public final Paint blurPaint;
    public final Paint paint;
    /**
     * Reusable buffer for when an int[2] is needed.
     */
    public final int[] offsets = new int[2];
    /**
     * The canvas instance to be reused when drawing.
     */
    public final Canvas canvas = new Canvas();
    public final int radius;

    /**
     * Creates a new holder for drawing a blurred render.
     *
     * @param radius The radius the blur is scaled by.
     */
    public BlurCanvasHolder(int radius) {
        new Rect();
        this.radius = radius;

        // Instance Blur Objects
        //
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Blur mask filter scaled to the radius
        //
        float blurRadius = radius * 0.010416667F;
        // The blur radius is radius / 96. A radius of 96 gives 1.0, and 48 gives 0.5.
        blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        // This paint has the same anti-alias and bitmap-filter flags but no mask filter.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }
}
