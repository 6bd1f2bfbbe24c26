/*
 * Makes a short-lived particle that moves in a straight line from the centre, or from a custom
 * start range, toward a point at 1.2 times the range on one axis. Its rotation is fixed to the
 * direction of travel, and its alpha is scaled by a multiplier picked once for each particle.
 * initRotation computes the angle from the start and end points, so the result only holds once
 * initPosition has set those points. One LinearInterpolator drives x, y, scale and rotation, and
 * alpha follows a cubic curve.
 */
package app.animation2;

import android.view.animation.LinearInterpolator;

import com.p.launcher.locker.LockerUtils;

import java.util.Random;

import interpolator.CubicInterpolator;

/**
 * Jitter particle
 */
public final class JitterParticle extends BaseAnimation {

    /**
     * This multiplier is set in initAlpha and caps how opaque the particle can get in updateAlpha.
     */
    public float randomScale;

    public JitterParticle(int[] pCenterX, int[] pCenterY, int[] pRadius) {
        super(pCenterX, pCenterY, pRadius);
    }

    @Override
    public final void initAlpha() {
        // This method only picks the multiplier; updateAlpha computes the alpha itself each frame.
        randomScale = LockerUtils.randomFloat(RANDOM, 0.7f, 0.3f);
    }

    @Override
    public final void initRotation() {
        // Start and end rotation are equal, so the particle points along its path and does not
        // spin.
        endRotation = startRotation = geometry.GeometryUtils.getAngle(startX, startY, endX, endY);
    }

    @Override
    public final void initPosition() {
        Random random = RANDOM;
        // A coin flip chooses which axis ends outside the range. In this branch endY becomes plus
        // or minus 1.2 times rangeY (120 for rangeY 100) while endX varies; the other branch swaps
        // the roles.
        if (random.nextBoolean()) {
            endX = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
            endY = (random.nextBoolean() ? -rangeY : rangeY) * 1.2F;
        } else {
            endX = (random.nextBoolean() ? -rangeX : rangeX) * 1.2F;
            endY = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeY;
        }

        if (useCustomRange) {
            startX = randomRange(startXMin, startXMax) * rangeX;
            startY = randomRange(startYMin, startYMax) * rangeY;
        } else {
            startX = 0;
            startY = 0;
        }
    }

    @Override
    public final void initScale() {
        startScale = randomRange(startScaleMin, startScaleMax);
        endScale = randomRange(endScaleMin, endScaleMax);
        // Both scales fall back to 1 only when both picks are exactly 0. Without this, isFinished
        // would end the particle once its scale is 0 or below.
        if (startScale == 0 && endScale == 0) {
            startScale = 1;
            endScale = 1;
        }
    }

    @Override
    public final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(progress) * randomScale;
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        // LinearInterpolator keeps no state, so one instance serves all four channels.
        yInterpolator = xInterpolator;
        scaleInterpolator = xInterpolator;
        rotationInterpolator = xInterpolator;
        alphaInterpolator = new CubicInterpolator(0.25F, 1.0F);
    }

    @Override
    public final void initDuration() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 500;
            maxDuration = 2500;
        }
    }

    @Override
    public final boolean isFinished() {
        // The particle ends when its time is up or as soon as its scale drops to 0 or below.
        return elapsed > duration || scale <= 0;
    }
}
