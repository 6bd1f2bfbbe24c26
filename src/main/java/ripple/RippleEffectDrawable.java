/*
 * A press-feedback drawable whose frame loop runs through its host. start records startTime and
 * schedules updater 16 ms later with scheduleSelf, which goes through the drawable's callback.
 * stop, or setRippleState(0), unschedules it. draw paints the bounds and then the circle placed by
 * setRippleEffect, reading backgroundAlpha and ripplePercent as they stand at that moment.
 */
package ripple;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.animation.MainTaskRunnable;

/**
 * Press feedback drawn as a tinted background and a growing circle. updater (MainTaskRunnable 3)
 * steps one frame: state -1/0 grows background and ripple together, 1 grows the ripple alone,
 * 2 holds, 4 fades out; state 0 after the fade ends the animation.
 */
public class RippleEffectDrawable extends Drawable implements Animatable {
    public final Runnable updater = new MainTaskRunnable(this, 3);
    public int rippleState = -1;
    public int rippleType;
    public long startTime;
    public int rippleDuration;
    public int backgroundDuration;
    public int backgroundColor;
    public float backgroundAlpha;
    public float ripplePercent;
    public float maxRadius;
    public final PointF rippleCenter = new PointF();
    public Interpolator inInterpolator = new DecelerateInterpolator();
    public Interpolator outInterpolator = new AccelerateInterpolator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private boolean running;

    public RippleEffectDrawable(int color, int rippleDuration, int backgroundDuration) {
        this.backgroundColor = color;
        this.rippleDuration = rippleDuration;
        this.backgroundDuration = backgroundDuration;
    }

    public void setRippleEffect(float x, float y, float radius) {
        rippleX = x;
        rippleY = y;
        rippleRadius = radius;
    }

    public void setRippleState(int state) {
        rippleState = state;
        // Reaching state 0 ends the animation, so the frame loop is unscheduled here and the
        // caller need not call stop.
        if (state == 0) {
            stop();
        }
    }

    @Override
    public void start() {
        // Calling start again while running neither reschedules updater nor resets startTime, so
        // elapsed time keeps counting from the first start.
        if (running) {
            return;
        }
        running = true;
        startTime = SystemClock.uptimeMillis();
        scheduleSelf(updater, startTime + 16L);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(updater);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        int alpha = Color.alpha(backgroundColor);
        paint.setColor(backgroundColor);
        // The background's alpha comes from backgroundAlpha alone, scaled from 0..1 to 0..255, and
        // ignores the colour's own alpha: 0.5 gives 127.
        paint.setAlpha((int) (255 * backgroundAlpha));
        canvas.drawRect(getBounds(), paint);
        // The circle keeps the colour's own alpha scaled by ripplePercent: a colour alpha of 128
        // at 0.5 gives 64.
        paint.setAlpha((int) (alpha * ripplePercent));
        canvas.drawCircle(rippleX, rippleY, rippleRadius, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
