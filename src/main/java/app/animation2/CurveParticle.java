/*
 * Makes a particle that stays where it starts, because each end coordinate copies its start
 * coordinate. Its scale and alpha both follow one shared keyframe animator driven by the inherited
 * progress. Rotation updates do nothing, so the particle never turns.
 */
package app.animation2;

import com.p.launcher.locker.LockerUtils;

import java.util.Random;

import interpolator.KeyframeAnimator;

/**
 * The particle that stays in place and scales along a curve, without rotation.
 */
public final class CurveParticle extends BaseAnimation {

    /**
     * This is the same object as scaleInterpolator, held with its KeyframeAnimator type so that
     * updateAlpha can read it; initInterpolators is the only place that sets it.
     */
    public KeyframeAnimator curveInterpolator;

    public CurveParticle(int[] pCenterX, int[] pCenterY, int[] pRadius) {
        super(pCenterX, pCenterY, pRadius);
    }

    @Override
    public final void initInterpolators() {
        super.initInterpolators();
        scaleInterpolator = new KeyframeAnimator(0, 1, 0.5f, 0);
        // Scale and alpha share this one instance, so changing its keyframes changes both curves
        // at once.
        curveInterpolator = (KeyframeAnimator) scaleInterpolator;
    }

    @Override
    public final void initDuration() {
        // The defaults apply when either bound is 0; a caller who sets both, for example 1000 and
        // 2000, keeps them.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 3000;
            maxDuration = 8000;
        }
    }

    @Override
    public final void initPosition() {
        if (useCustomRange) {
            startX = randomRange(startXMin, startXMax) * rangeX;
            // The end copies the start on each axis, so the particle never travels.
            endX = startX;
            startY = randomRange(startYMin, startYMax) * rangeY;
            endY = startY;
        } else {
            Random random = RANDOM;
            startX = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
            endX = startX;
            startY = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeY;
            endY = startY;
        }
    }

    @Override
    public final void initScale() {
        if (useCustomRange) {
            startScale = randomRange(startScaleMin, startScaleMax);
            endScale = randomRange(endScaleMin, endScaleMax);
        } else {
            startScale = LockerUtils.randomFloat(RANDOM, 0.3f, 0.3f);
            // The end scale copies the start scale, so any change in size comes only from the
            // curve in updateScale.
            endScale = startScale;
        }
    }

    @Override
    public final void updateScale() {
        // Scale is startScale times the curve value; endScale is never read by this method.
        scale = startScale * scaleInterpolator.getInterpolation(progress);
    }

    @Override
    public final void updateRotation() {

    }

    @Override
    public final void updateAlpha() {
        alpha = curveInterpolator.getInterpolation(progress);
    }

    @Override
    public final boolean isFinished() {
        // The test is strictly greater, so a frame where elapsed equals duration still counts as
        // running.
        return elapsed > duration;
    }
}
