/*
 * A two-state toggle whose thumb position is a fraction from 0 to 1 along the track. A click calls
 * setChecked, which notifies listener and then calls startAnimation. startAnimation records where
 * and when the slide begins and posts updater to the view's handler. stopAnimation ends a slide:
 * it snaps the thumb to the end that matches checked, drops any pending updater and redraws. With
 * no handler, which happens while the view is detached, the slide is skipped and the thumb jumps
 * straight to its end.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.animation.TaskRunnable;

/**
 * A material switch whose thumb slides between off (0) and on (1). Checking starts the slide;
 * updater (TaskRunnable type 3) moves the thumb on each frame until animDuration has passed.
 */
public class Switch extends View {
    public boolean checked;
    /**
     * 0 puts the thumb at the left end and 1 at the right end.
     */
    public float thumbPosition;
    /**
     * Taken from the current thumb position, so a slide reversed midway starts from where the
     * thumb is, not from an end.
     */
    public float startPosition;
    public long startTime;
    public int animDuration = 160;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public boolean running;
    public final Runnable updater = new TaskRunnable(this, 3);
    public CheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context) {
        this(context, null);
    }

    /** A tap flips the switch. */
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, and resolveSize lets an exact or at-most spec override that. At
        // density 2 the request is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    /** A track (accent when on, grey when off) and a white thumb at thumbPosition. */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        paint.setColor(checked ? 0xFF3F51B5 : 0xFF9E9E9E);
        canvas.drawRoundRect(0f, h / 4f, w, h * 3f / 4f, r / 2f, r / 2f, paint);
        paint.setColor(checked ? 0xFF5C6BC0 : 0xFFFAFAFA);
        // The thumb centre runs from r to w - r, so the circle stays inside the view. For example,
        // with w 96 and h 56, r is 28 and the centre x goes from 28 at 0 to 68 at 1.
        canvas.drawCircle(r + thumbPosition * (w - 2f * r), r, r * 0.9f, paint);
    }

    public void setChecked(boolean checked) {
        // Setting the state the switch already has does nothing: no listener call and no slide.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
        startAnimation();
    }

    public void startAnimation() {
        startPosition = thumbPosition;
        startTime = SystemClock.uptimeMillis();
        running = true;
        if (getHandler() != null) {
            getHandler().post(updater);
        } else {
            // Without a handler no frame could run updater, so the slide ends at once.
            stopAnimation();
        }
    }

    public void stopAnimation() {
        running = false;
        thumbPosition = checked ? 1.0F : 0.0F;
        if (getHandler() != null) {
            getHandler().removeCallbacks(updater);
        }
        invalidate();
    }
}
