package com.material.widget;

import android.content.Context;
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
    public float thumbPosition;
    public float startPosition;
    public long startTime;
    public int animDuration = 160;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public boolean running;
    public final Runnable updater = new TaskRunnable(this, 3);
    public CheckedChangeListener listener;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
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
