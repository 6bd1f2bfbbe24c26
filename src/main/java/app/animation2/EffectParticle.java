package app.animation2;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.CubicInterpolator;

/**
 * A particle that rises from below the box to above it, swaying from side to side and fading in
 * and out (bubbles, embers). kind 0 rises slowly with a wide sway, any other kind quickly with a
 * narrow one.
 */
public final class EffectParticle extends BaseAnimation {

    public final int kind;

    public EffectParticle(int[] colors, int[] imageWidths, int[] imageHeights, int pattern, int[] patterns, boolean looping) {
        super(colors, imageWidths, imageHeights, pattern, patterns, looping);
        this.kind = 0;
    }

    public EffectParticle(int kind, int[] colors, int[] imageWidths, int[] imageHeights) {
        super(colors, imageWidths, imageHeights);
        this.kind = kind;
    }

    @Override
    public void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new DecelerateInterpolator(0.6f);
        scaleInterpolator = xInterpolator;
        progressInterpolator = new CubicInterpolator(0.2f);
    }

    @Override
    public void initDurations() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = kind == 0 ? 6000 : 2500;
            maxDuration = kind == 0 ? 12000 : 5000;
        }
    }

    @Override
    public void initPositions() {
        originX = randomBetween(-spreadX, spreadX);
        targetX = originX;
        originY = -spreadY - spanY();
        targetY = spreadY + spanY();
        wobble = (kind == 0 ? 0.15f : 0.05f) * spreadX;
    }

    @Override
    public void initScale() {
        scaleX = scaleY = randomBetween(0.4f, 1f);
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        drawX += (float) Math.sin(fraction * Math.PI * 4 + originX) * wobble;
    }
}
