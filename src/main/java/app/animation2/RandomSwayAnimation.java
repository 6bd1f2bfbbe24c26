/*
 * Particle animation with two behaviours keyed by mode. Mode 0 stays near a random point with a
 * small drift, and randomFactor chooses its size, duration range and keyframe progress curve.
 * Every other mode keeps a random X and travels from 1.3 times halfHeight to below -halfHeight,
 * using randomFactor directly as eased progress. In mode 0, initInterpolators and randomizeState
 * each draw randomFactor and then pick the curve; randomizeState also calls initDurations after
 * the draw so that the new value is read.
 */
package app.animation2;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import interpolator.KeyframeAnimator;
import com.p.launcher.locker.LockerUtils;

public final class RandomSwayAnimation extends BaseAnimation {
    /**
     * Any value other than 0 takes the default branches, except in randomizeVariant, which acts
     * only for mode 1.
     */
    public final int mode;
    /**
     * Holds 0 until a hook assigns it; mode 0 compares it with 0.8 and 0.9, and other modes read
     * it as a fixed eased progress.
     */
    public float randomFactor;

    public RandomSwayAnimation(int mode, int[] x, int[] y, int[] z) {
        super(x, y, z);
        this.mode = mode;
    }

    private void noopX() {}
    private void noopY() {}
    private void noopW() {}

    @Override
    public void resetRotation() {
        // Mode 0 keeps its rotation fields as they are; other modes stop rotation entirely.
        switch (mode) {
            case 0:
                break;
            default:
                this.rotation = 0f;
                this.rotationSpeed = 0f;
                break;
        }
    }

    @Override
    public void initPositions() {
        switch (mode) {
            case 0:
                // Mode 0 starts anywhere in the box and drifts up to 0.3 halfWidth on X and
                // between 0.05 and 0.25 halfHeight toward negative Y; with halfHeight 500, a draw
                // of -0.1 moves Y by -50.
                this.originX = this.halfWidth * randomBetween(-1f, 1f);
                this.targetX = this.originX + randomBetween(-0.3f, 0.3f) * this.halfWidth;

                this.originY = this.halfHeight * randomBetween(-1f, 1f);
                this.targetY = this.originY + randomBetween(-0.25f, -0.05f) * this.halfHeight;

                // Size is capped at 40% of sizeRange and is shared by both axes.
                float rand = randomBetween(0f, this.sizeRange * 0.4f);
                this.sizeX = rand;
                this.sizeY = rand;
                break;
            default:
                float topLimit = this.halfHeight;
                float bottomLimit = -this.halfHeight;
                float leftLimit = -this.halfWidth;
                float rightLimit = this.halfWidth;

                // Other modes keep X fixed, because origin is set equal to a random target between
                // the side limits.
                this.targetX = randomBetween(leftLimit, rightLimit);
                this.originX = targetX;

                // Y runs from 1.3 times halfHeight to past -halfHeight by the span's share of the
                // height; halfHeight 500, span 200 and height 1000 give 650 to -600.
                this.originY = 1.3f * topLimit;
                this.targetY = bottomLimit - spanY() * 1f / this.height * this.halfHeight;

                // X size is a random speed factor times sizeRange; when mirrored, Y reuses it,
                // otherwise Y draws its factor from the alternate bounds.
                float amount = randomBetween(this.minSpeed, this.maxSpeed) * this.sizeRange;
                this.sizeX = amount;
                if (this.mirrored) {
                    this.sizeY = amount;
                } else {
                    this.sizeY = randomBetween(this.minAltSpeed, this.maxAltSpeed) * this.sizeRange;
                }

                // If both sizes come out 0, for example when every speed bound is 0, a shared
                // fallback between 0 and sizeRange replaces them.
                if (this.sizeX == 0f && this.sizeY == 0f) {
                    float fallbackRand = randomBetween(0f, this.sizeRange);
                    this.sizeX = fallbackRand;
                    this.sizeY = fallbackRand;
                }
                break;
        }
    }

    @Override
    public void resetScale() {
        // Mode 0 leaves scale alone; other modes pin it to 1.
        switch (mode) {
            case 0:
                break;
            default:
                this.scaleX = 1f;
                this.scaleY = 1f;
                break;
        }
    }

    @Override
    public void resetState() {
        // Mode 0 skips the inherited reset here; randomizeState calls that reset explicitly for
        // mode 0.
        switch (mode) {
            case 0:
                break;
            default:
                super.resetState();
                break;
        }
    }

    @Override
    public void applyInterpolation() {
        // Other modes ignore timeFraction and use randomFactor as a constant eased progress.
        switch (mode) {
            default:
                this.easedProgress = this.randomFactor;
                break;
            case 0:
                this.easedProgress = this.progressInterpolator.getInterpolation(this.timeFraction);
                break;
        }
    }

    @Override
    public void updateAngle() {
        switch (mode) {
            default:
                super.updateAngle();
                break;
            case 0:
                this.angle = 0f;
                break;
        }
    }

    @Override
    public void resetSize() {
        switch (mode) {
            default:
                super.resetSize();
                break;
            case 0:
                // Above 0.9 gives size 4, above 0.8 gives 0.4, and anything else gives 0.3.
                float rf = this.randomFactor;
                if (rf > 0.9) {
                    this.size = 4f;
                } else if (rf > 0.8) {
                    this.size = 0.4f;
                    return;
                } else {
                    this.size = 0.3f;
                }
                break;
        }
    }

    @Override
    public void initInterpolators() {
        switch (mode) {
            default:
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new AccelerateInterpolator(2f);
                Interpolator linear;
                // One LinearInterpolator is shared by x, scale, size and angle; only y
                // accelerates, and a factor of 2 maps 0.5 to 0.0625.
                this.scaleInterpolator = linear = xInterpolator;
                this.sizeInterpolator = linear;
                this.angleInterpolator = linear;
                break;
            case 0:
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = xInterpolator;
                this.scaleInterpolator = xInterpolator;
                this.sizeInterpolator = xInterpolator;
                this.angleInterpolator = xInterpolator;
                // Mode 0 draws randomFactor here: above 0.9 it gets the six-keyframe 0.6 curve,
                // below 0.8 the curve with 1.3 peaks, and anything else the curve with 5 peaks.
                this.randomFactor = randomBetween(0f, 1f);
                if (this.randomFactor > 0.9) {
                    this.progressInterpolator = new KeyframeAnimator(0f, 0.6f, 0.6f, 0.6f, 0.6f, 0f);
                    return;
                }
                if (this.randomFactor < 0.8) {
                    this.progressInterpolator = new KeyframeAnimator(0f, 1.3f, 0.1f, 1.3f, 0f);
                    return;
                }
                this.progressInterpolator = new KeyframeAnimator(0f, 5f, 0.1f, 5f, 0f);
                return;
        }
    }

    @Override
    public void initDurations() {
        switch (mode) {
            default:
                // Defaults apply only while a bound is 0, so values already set are kept.
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 1500;
                    this.maxDuration = 4000;
                }
                break;
            case 0:
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    // Mode 0 picks the range by randomFactor: 2500 to 3000 for values above 0.8 up
                    // to 0.9, 3800 to 4500 above 0.9, and 2000 to 3000 otherwise.
                    if (this.randomFactor > 0.8 && this.randomFactor <= 0.9) {
                        this.minDuration = 2500;
                        this.maxDuration = 3000;
                    } else if (this.randomFactor > 0.9) {
                        this.minDuration = 3800;
                        this.maxDuration = 4500;
                    } else {
                        this.minDuration = 2000;
                        this.maxDuration = 3000;
                    }
                }
                break;
        }
    }

    @Override
    public boolean isFinished() {
        switch (mode) {
            default:
                // Other modes end at the duration or as soon as drawY drops below bottomLimit();
                // mode 0 ends only strictly after the duration.
                return this.elapsed >= this.duration || this.drawY < bottomLimit();
            case 0:
                return this.elapsed > this.duration;
        }
    }

    @Override
    public void randomizeState() {
        switch (mode) {
            default:
                super.randomizeState();
                break;
            case 0:
                // Mode 0 follows the inherited randomize with an explicit inherited resetState,
                // which its own resetState override skips.
                super.randomizeState();
                super.resetState();
                // Both branches draw between 0 and 0.9; with no edge hit, draws of 0.8 or more are
                // lifted by 0.1, so 0.85 becomes 0.95 and lands above 0.9.
                if (this.edgeHit > 0) {
                    this.randomFactor = randomBetween(0f, 0.9f);
                } else {
                    this.randomFactor = randomBetween(0f, 0.9f);
                    if (this.randomFactor >= 0.8f) {
                        this.randomFactor += 0.1f;
                    }
                }

                // initDurations runs after the new draw so it can read the new randomFactor,
                // though it fills only bounds that are still 0.
                this.initDurations();
                // The curve is reassigned to match the new randomFactor, using the same keyframes
                // as initInterpolators.
                if (this.randomFactor < 0.8) {
                    this.progressInterpolator = new KeyframeAnimator(0f, 1.3f, 0.1f, 1.3f, 0f);
                } else if (this.randomFactor < 0.9) {
                    this.progressInterpolator = new KeyframeAnimator(0f,5f, 0.1f, 5f,  0f);
                } else {
                    this.progressInterpolator = new KeyframeAnimator(0f, 0.6f, 0.6f, 0.6f, 0.6f, 0f);
                }
                break;
        }
    }

    @Override
    public void randomizeVariant() {
        switch (mode) {
            default:
                break;
            case 1:
                // Only mode 1 redraws randomFactor, through LockerUtils.randomFloat with 0.7 and
                // 0.3; applyInterpolation then uses it as the eased progress.
                this.randomFactor = LockerUtils.randomFloat(RANDOM, 0.7f, 0.3f);
                break;
        }
    }
}
