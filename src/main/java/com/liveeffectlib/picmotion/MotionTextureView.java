/*
 * Shows the picture fitted and centred in the view and turns touches on it into motion points.
 * onBitmapChanged computes imageRect on each size change and after a new bitmap; touches and
 * drawing are ignored while that rect is empty. Each finished gesture adds a ParallaxState whose
 * left/top is where it began and right/bottom where it ended, both as 0..1 shares of the picture.
 * The new point becomes the selected one and the activity is told; onDraw maps the shares back to
 * pixels.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import live.effect.ui.ParallaxState;

/**
 * The picture of the picture-motion editor with its motion points: a drag on the picture adds a
 * motion arrow (from where it starts to where it ends), a tap a fixed point that keeps its part
 * still. Points are kept as shares (0..1) of the picture; the editor (activity) hears of each
 * change.
 */
public class MotionTextureView extends View {

    public final ArrayList<ParallaxState> points = new ArrayList<>();
    public ParallaxState selectedPoint;
    public PicMotionActivity activity;
    public Bitmap bitmap;
    /** Where the picture is drawn, fitted into the view. */
    public final RectF imageRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Where the current gesture went down; kept until ACTION_UP uses it.
     */
    private float downX;
    private float downY;

    public MotionTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    /** After a new picture: fits it into the view again. */
    public void onBitmapChanged() {
        // The rect is emptied first, so with no bitmap, or before the view has a size, it stays
        // empty.
        imageRect.setEmpty();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // The smaller ratio makes the whole picture fit. A 2000x1000 bitmap in a 1080x1920
            // view gets min(0.54, 1.92) = 0.54, giving 1080x540 placed at (0, 690)-(1080, 1230).
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        }
        if (activity != null) {
            activity.onPictureChanged();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onBitmapChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A touch that starts outside the picture returns false, so the rest of that
                // gesture is not delivered here and no point is added.
                return imageRect.contains(downX, downY);
            case MotionEvent.ACTION_UP:
                ParallaxState point = new ParallaxState();
                point.left = shareX(downX);
                point.top = shareY(downY);
                // 12 dp in pixels: at density 3, a move shorter than 36 px counts as a tap.
                float slop = 12f * getResources().getDisplayMetrics().density;
                // A short move is a tap: a fixed point.
                point.active = Math.hypot(event.getX() - downX, event.getY() - downY) < slop;
                // A fixed point's end equals its start; a drag's end is clamped into the picture
                // like its start.
                point.right = point.active ? point.left : shareX(event.getX());
                point.bottom = point.active ? point.top : shareY(event.getY());
                points.add(point);
                selectedPoint = point;
                invalidate();
                if (activity != null) {
                    activity.onPointsChanged();
                }
                return true;
            default:
                return true;
        }
    }

    private float shareX(float x) {
        // Clamped to 0..1, so a drag ending past the picture lands on its edge. With left 0 and
        // width 1080, x 540 gives 0.5 and x 1200 gives 1.
        return Math.max(0f, Math.min(1f, (x - imageRect.left) / imageRect.width()));
    }

    private float shareY(float y) {
        return Math.max(0f, Math.min(1f, (y - imageRect.top) / imageRect.height()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        for (ParallaxState point : points) {
            float x = imageRect.left + point.left * imageRect.width();
            float y = imageRect.top + point.top * imageRect.height();
            paint.setColor(point == selectedPoint ? 0xFFFFEB3B : point.active ? 0xFFF44336 : 0xFF4CAF50);
            // Fixed points are a filled circle of radius 12 px. Arrows are a 6 px wide line from
            // start to end with a radius-6 dot at the start. The selected point's colour overrides
            // both.
            if (point.active) {
                canvas.drawCircle(x, y, 12f, paint);
            } else {
                canvas.drawLine(x, y, imageRect.left + point.right * imageRect.width(),
                        imageRect.top + point.bottom * imageRect.height(), paint);
                canvas.drawCircle(x, y, 6f, paint);
            }
        }
    }
}
