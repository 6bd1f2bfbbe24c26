package com.liveeffectlib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import gardelia.callbacks.ArrayValueAnimatorListener;
import gardelia.callbacks.FloatArrayAnimatorListener;

/**
 * A rounded button that shows a download: state 0 normal (its text), 1 downloading (the label and
 * the percent, the background filling from the left; before the first percent three dots pulse),
 * 2 paused, 3 done (its text again). The dots' heights and alphas are animatedValues and
 * extraAnimatedValues, driven by value animators whose listeners write them (listenerMode tells
 * the listeners which button class this is).
 */
public class DownloadProgressButton extends View {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;

    public final float[] animatedValues = new float[3];
    public final float[] extraAnimatedValues = {1f, 1f, 1f};
    public int state;
    /** Percent shown; an animator may ease it towards targetProgress. */
    public float progress;
    public float targetProgress;
    public String label = "";
    public String buttonText = "";
    public int backgroundColor = 0xff3d7bff;
    public int progressColor = 0xff2559d6;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /** The running dot animators (null while no dots show). */
    public ArrayList<ValueAnimator> animators;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** 0 for the gardelia (video) button, 1 for this one. */
    protected int listenerMode() {
        return 1;
    }

    public void setText(CharSequence text) {
        this.buttonText = text == null ? "" : text.toString();
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        if (state != STATE_DOWNLOADING && state != STATE_PAUSED) {
            progress = 0;
        }
        updateDots();
        invalidate();
    }

    /** Shows the download at progress percent after label (and enters the downloading state). */
    public void setProgress(String label, int progress) {
        this.label = label == null ? "" : label;
        this.progress = targetProgress = Math.max(0, Math.min(100, progress));
        if (state != STATE_DOWNLOADING) {
            state = STATE_DOWNLOADING;
        }
        updateDots();
        invalidate();
    }

    public void setLabel(String label, int progress) {
        setProgress(label, progress);
    }

    /** The percent of a running download; the state stays as it is. */
    public void setProgress(float progress) {
        this.progress = targetProgress = Math.max(0f, Math.min(100f, progress));
        updateDots();
        invalidate();
    }

    /** Sets the percent; 0 returns the button to its normal state. */
    public void setProgress(int progress) {
        if (progress <= 0) {
            setState(STATE_NORMAL);
        } else {
            setProgress(label, progress);
        }
    }

    private void updateDots() {
        boolean show = state == STATE_DOWNLOADING && progress == 0;
        if (show && animators == null) {
            animators = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ValueAnimator height = ValueAnimator.ofFloat(0f, 1f, 0f);
                height.setDuration(900);
                height.setStartDelay(i * 150L);
                height.setRepeatCount(ValueAnimator.INFINITE);
                height.addUpdateListener(new FloatArrayAnimatorListener(this, i, listenerMode()));
                ValueAnimator alpha = ValueAnimator.ofFloat(0.4f, 1f, 0.4f);
                alpha.setDuration(900);
                alpha.setStartDelay(i * 150L);
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                alpha.addUpdateListener(new ArrayValueAnimatorListener(this, i, listenerMode()));
                height.start();
                alpha.start();
                animators.add(height);
                animators.add(alpha);
            }
        } else if (!show && animators != null) {
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
            animators = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
            animators = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state == STATE_DOWNLOADING || state == STATE_PAUSED) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        paint.setColor(Color.WHITE);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        if (state == STATE_DOWNLOADING && progress == 0) {
            float dot = getHeight() / 10f;
            for (int i = 0; i < 3; i++) {
                paint.setAlpha((int) (255 * extraAnimatedValues[i]));
                canvas.drawCircle(getWidth() / 2f + (i - 1) * dot * 3, getHeight() / 2f - animatedValues[i] * dot * 2, dot, paint);
            }
            paint.setAlpha(255);
        } else if (state == STATE_DOWNLOADING || state == STATE_PAUSED) {
            canvas.drawText(label + (int) progress + "%", getWidth() / 2f, baseline, paint);
        } else {
            canvas.drawText(buttonText, getWidth() / 2f, baseline, paint);
        }
    }
}
