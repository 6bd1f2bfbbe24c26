/*
 * Sets up a particle that flies across the view from near the negative-X side to past the
 * positive-X or negative-Y bounds while spinning. BaseAnimation calls these hooks. They set up
 * linear axis interpolators and an eased progress curve that applyInterpolation samples. They also
 * pick random start and end points relative to spreadX and spreadY, a random spin rate, and
 * default durations when none were given. The particle is finished once elapsed reaches duration.
 */
package app.animation2;

import android.view.animation.LinearInterpolator;

import java.util.Random;

import interpolator.CubicInterpolator;

public final class BurstParticle
extends BaseAnimation {
    public BurstParticle(int[] iArray, int[] iArray2, int[] iArray3) {
        super(iArray, iArray2, iArray3);
    }

    @Override
    public void applyInterpolation() {
        this.interpolated = this.progressInterpolator.getInterpolation(this.fraction);
    }

    @Override
    public void computeRadius() {
        if (this.sizeFactors != null) {
            // Scales the smaller view side by the factor for this pattern; for example, 1080x1920
            // with a factor of 0.2 gives a radius of 216.
            this.radius = (int)((float)Math.min(this.width, this.height) * this.sizeFactors[this.pattern]);
        } else {
            // With no factors, the radius falls back to a quarter of the smaller side, so 1080
            // gives 270.
            this.radius = (int)((float)Math.min(this.width, this.height) / 4.0f);
        }
    }

    @Override
    public void initDurations() {
        // The defaults apply when either bound is zero, and both bounds are replaced together.
        if (this.maxDuration == 0 || this.minDuration == 0) {
            this.minDuration = 8000;
            this.maxDuration = 16000;
        }
    }

    @Override
    public void initInterpolators() {
        this.xInterpolator = new LinearInterpolator();
        this.yInterpolator = new LinearInterpolator();
        // Size reuses the X interpolator instance rather than creating another one.
        this.sizeInterpolator = this.xInterpolator;
        this.scaleInterpolator = new LinearInterpolator();
        this.rotationInterpolator = new LinearInterpolator();
        this.progressInterpolator = new CubicInterpolator(0.16666667f, 1.0f);
    }

    @Override
    public void initPositions() {
        Random random = RANDOM;
        boolean startOnLeft = random.nextBoolean();
        // A coin flip picks the start. Either X is exactly -spreadX, or X is random in [-spreadX,
        // -3/4 spreadX]; with spreadX 400 that is -400 to -300.
        float f9 = startOnLeft ? -this.spreadX : (random.nextFloat() * -this.spreadX / 4.0f) - (this.spreadX) * (3.0f) / (4.0f);
        this.originX = f9;
        // Y mirrors the X choice: a left-edge start gets a random Y in [3/4, 1] of spreadY, and
        // the other start sits exactly at spreadY.
        this.originY = startOnLeft ? (this.spreadY) * (3.0f) / (4.0f) + (random.nextFloat() * this.spreadY / 4.0f) : this.spreadY;
        boolean endPastRight = random.nextBoolean();
        // A second coin flip picks the exit. Either X overshoots to 1.2 spreadX and Y is random in
        // [-spreadY, -3/4 spreadY], or X is random in [3/4, 1] spreadX and Y overshoots to -1.2
        // spreadY.
        this.targetX = endPastRight ? 1.2f * this.spreadX : (this.spreadX) * (3.0f) / (4.0f) + (random.nextFloat() * this.spreadX / 4.0f);
        this.targetY = endPastRight ? (-random.nextFloat() * this.spreadY / 4.0f) - (this.spreadY) * (3.0f) / (4.0f) : 1.2f * -this.spreadY;
        this.driftX = 0.0f;
        this.driftY = 0.0f;
    }

    @Override
    public void initScale() {
    }

    @Override
    public void initStartAngle() {
        this.angle = 0.0f;
        // Gives a spin rate uniform in [-720, 720); for example, nextFloat 0.75 gives 2*(360*0.5)
        // = 360.
        this.angularVelocity = 2.0f * (360.0f * (2.0f * RANDOM.nextFloat() - 1.0f));
    }

    @Override
    public boolean isFinished() {
        return this.elapsed >= this.duration;
    }

    @Override
    public void resetSize() {
        this.alpha = 1.0f;
    }
}
