/*
 * Sets up a particle that crosses the spread area diagonally from (-spreadX, -spreadY) to
 * (spreadX, spreadY). X moves linearly and Y follows a LinearOutSlowIn curve, while progress is
 * eased. It draws a random tilt on both axes, a random spin rate and one shared scale. It also
 * sets default durations, and the particle is finished when elapsed reaches duration.
 */
package app.animation2;

import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.p.launcher.locker.LockerUtils;

import interpolator.CubicInterpolator;

public final class SpinParticle
extends BaseAnimation {
    public SpinParticle(int[] iArray, int[] iArray2, int[] iArray3) {
        super(iArray, iArray2, iArray3);
    }

    @Override
    public void applyInterpolation() {
        this.interpolated = this.progressInterpolator.getInterpolation(this.fraction);
    }

    @Override
    public void initDurations() {
        // The defaults replace both bounds when either bound is zero.
        if (this.maxDuration == 0 || this.minDuration == 0) {
            this.minDuration = 10000;
            this.maxDuration = 14000;
        }
    }

    @Override
    public void initInterpolators() {
        this.xInterpolator = new LinearInterpolator();
        this.yInterpolator = new LinearOutSlowInInterpolator();
        // Size shares the X interpolator instance.
        this.sizeInterpolator = this.xInterpolator;
        this.scaleInterpolator = new LinearInterpolator();
        this.rotationInterpolator = new LinearInterpolator();
        this.progressInterpolator = new CubicInterpolator(0.125f);
    }

    @Override
    public void initPositions() {
        this.originX = -this.spreadX;
        this.targetX = this.spreadX;
        this.originY = -this.spreadY;
        this.targetY = this.spreadY;
        // Both drift values come from one randomBetween call with equal bounds.
        this.driftY = this.driftX = BaseAnimation.randomBetween(0.0f, 0.0f);
    }

    @Override
    public void initRotation() {
        // Each tilt is independently uniform in [-360, 360).
        this.tiltX = 360.0f * (2.0f * RANDOM.nextFloat() - 1.0f);
        this.tiltY = 360.0f * (2.0f * RANDOM.nextFloat() - 1.0f);
    }

    @Override
    public void initScale() {
        // Scale X and Y share one draw from a 0.5 to 0.5 range, so the particle keeps its
        // proportions.
        this.scaleX = this.scaleY = LockerUtils.randomRange(RANDOM, 0.5f, 0.5f);
    }

    @Override
    public void initStartAngle() {
        this.angle = 0.0f;
        // Gives a spin rate uniform in [-720, 720); for example, nextFloat 0.25 gives -360.
        this.angularVelocity = 720.0f * (2.0f * RANDOM.nextFloat() - 1.0f);
    }

    @Override
    public boolean isFinished() {
        return this.elapsed >= this.duration;
    }
}
