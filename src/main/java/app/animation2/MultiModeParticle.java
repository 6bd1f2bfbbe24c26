/*
 * A particle whose lifecycle hooks branch first on a fixed mode (0 or anything else) and then on
 * pattern. Mode 0, pattern 0 launches from a corner area toward a random point past a positive
 * edge while spinning, and mode 0, pattern 1 stays put and rocks through motionInterpolator. In
 * the other modes, patterns 0 and 2 stay put. Pattern 1 starts rocking in place and then leaves
 * past -spreadX. Rotation, path style, radius, durations and positions all read the same mode and
 * pattern pair, so a new pattern needs matching cases in each hook.
 */
package app.animation2;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import interpolator.CubicInterpolator;
import interpolator.KeyframeAnimator;

public final class MultiModeParticle
extends BaseAnimation {
    /**
     * Second keyframe curve that updateAngle samples for the rocking rotation. It is created only
     * in initInterpolators.
     */
    public KeyframeAnimator motionInterpolator;
    /**
     * 0 selects one behaviour set and any other value selects the other, except in initDuration,
     * where only 1 is special.
     */
    public final int mode;

    public MultiModeParticle(int[] iArray, int[] iArray2, int[] iArray3, int n8, int[] iArray4, boolean bl, int n9) {
        super(iArray, iArray2, iArray3, n8, iArray4, bl);
        this.mode = n9;
    }

    private void clearState() {
    }

    @Override
    public void applyInterpolation() {
        // Both branches pin the interpolated value to 1.
        switch (this.mode) {
            case 0: {
                this.interpolated = 1.0f;
                return;
            }
            default: {
                this.interpolated = 1.0f;
                return;
            }
        }
    }

    @Override
    public void computeRadius() {
        switch (this.mode) {
            default: {
                float f8;
                if (this.sizeFactors != null) {
                    float f9 = Math.min(this.width, this.height);
                    float f10 = this.sizeFactors[this.pattern];
                    this.radius = (int)(f9 * f10);
                    return;
                }
                // With no factors, patterns 0 and 1 take a seventh of the smaller side, so 1080
                // gives 154.
                if (this.pattern == 0 || this.pattern == 1) {
                    f8 = Math.min(this.width, this.height);
                    this.radius = (int)(f8 / 7.0f);
                    return;
                }
                // Pattern 2 takes the smaller side divided by 1.5, so 1080 gives 720. Any other
                // pattern leaves radius unchanged.
                if (this.pattern != 2) return;
                f8 = Math.min(this.width, this.height) / 1.5f;
                this.radius = (int)f8;
                return;
            }
            case 0: 
        }
        // In mode 0, pattern 0 falls back to a twelfth of the smaller side (1080 gives 90) and
        // pattern 1 to three eighths (1080 gives 405). Other patterns keep their current radius.
        switch (this.pattern) {
            case 0: {
                if (this.sizeFactors != null) {
                    this.radius = (int)((float)Math.min(this.width, this.height) * this.sizeFactors[this.pattern]);
                    return;
                }
                this.radius = (int)((float)Math.min(this.width, this.height) / 12.0f);
                return;
            }
            case 1: {
                if (this.sizeFactors != null) {
                    this.radius = (int)((float)Math.min(this.width, this.height) * this.sizeFactors[this.pattern]);
                    return;
                }
                this.radius = (int)(3.0f * (float)Math.min(this.width, this.height) / 8.0f);
                return;
            }
        }
    }

    @Override
    public void initDelta() {
        switch (this.mode) {
            default: {
                super.initDelta();
                return;
            }
            case 0: 
        }
        // Mode 0 zeroes both positional deltas and gives a full scale delta of 1.
        this.deltaX = 0.0f;
        this.deltaY = this.deltaX;
        this.deltaScale = 1.0f;
    }

    @Override
    public void initDurations() {
        switch (this.mode) {
            default: {
                super.initDurations();
                return;
            }
            case 0: {
                // Pattern 0 defaults to a 10000 to 18000 ms range, applied only when a bound is
                // zero.
                if (this.pattern == 0) {
                    if (this.maxDuration != 0 && this.minDuration != 0) return;
                    this.minDuration = 10000;
                    this.maxDuration = 18000;
                    return;
                } else {
                    // Pattern 1 defaults to a fixed 10000 ms, and other patterns keep their bounds
                    // as given.
                    if (this.pattern != 1) return;
                    if (this.maxDuration != 0 && this.minDuration != 0) return;
                    this.minDuration = 10000;
                    this.maxDuration = 10000;
                    return;
                }
            }
        }
    }

    @Override
    public void initDuration() {
        switch (this.mode) {
            // Only mode 1 uses a fixed 10000 ms, and every other mode, 0 included, defers to the
            // base.
            case 1: {
                this.duration = 10000;
                return;
            }
        }
        super.initDuration();
    }

    @Override
    public void initInterpolators() {
        switch (this.mode) {
            default: {
                // One shared instance drives X, Y and rotation.
                KeyframeAnimator keyframeAnimator = new KeyframeAnimator(0.0f, 0.0f, 1.0f);
                this.xInterpolator = keyframeAnimator;
                this.yInterpolator = keyframeAnimator;
                this.rotationInterpolator = keyframeAnimator;
                this.motionInterpolator = new KeyframeAnimator(0.0f, -15.0f, 0.0f, 10.0f, 0.0f);
                return;
            }
            case 0: {
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new LinearInterpolator();
                this.scaleInterpolator = new LinearInterpolator();
                this.rotationInterpolator = new LinearInterpolator();
                // Progress, the axes and motion are set up here, and mode 0 sets no size
                // interpolator.
                this.progressInterpolator = new CubicInterpolator(0.125f);
                this.motionInterpolator = new KeyframeAnimator(0.0f, 1.0f, 0.0f);
                // The two easing curves are attached to the motion keyframe animator at indices 0
                // and 1.
                this.motionInterpolator.addInterpolator(new DecelerateInterpolator(), 0);
                this.motionInterpolator.addInterpolator(new AccelerateDecelerateInterpolator(), 1);
                return;
            }
        }
    }

    @Override
    public void initPositions() {
        float f8;
        float f9;
        switch (this.mode) {
            default: {
                // f8 is a width from the first size factor, or the smaller side divided by 1.5. f9
                // is the matching height from the first image's aspect; with a 720 width and a
                // 200x100 image, f9 is 360.
                f8 = this.sizeFactors != null ? (float)Math.min(this.width, this.height) * this.sizeFactors[0] : Math.min(this.width, this.height) / 1.5f;
                f9 = this.imageHeights[0] * f8 / this.imageWidths[0];
                if (this.pattern == 0) {
                    if (this.customLayout) {
                        // Origin equals target, so pattern 0 does not travel.
                        this.originX = this.targetX = this.fractionOf(this.minStartX) * this.spreadX;
                        this.originY = this.targetY = this.fractionOf(this.minStartY) * this.spreadY;
                    } else {
                        // The particle is pulled inward from the spread corner by 1.1 spans in X
                        // and 1.21 spans in Y.
                        this.originX = this.targetX = this.spreadX - this.spanX((int)f8) * 1.1f;
                        this.originY = this.targetY = this.spreadY - this.spanY((int)f9) * 1.21f;
                    }
                    return;
                } else if (this.pattern == 1) {
                    if (this.customLayout) {
                        this.originX = this.fractionOf(this.minStartX) * this.spreadX;
                        this.originY = this.fractionOf(this.minStartY) * this.spreadY;
                    } else {
                        this.originX = this.spreadX - this.spanX((int)f8) * 1.1f;
                        this.originY = this.spreadY - this.spanY((int)f9) * 1.21f;
                    }
                    // Pattern 1 exits past -spreadX, with Y random in [-spreadY, -3/4 spreadY];
                    // spreadY 800 gives -800 to -600.
                    this.targetX = -this.spreadX * 1.1f;
                    float f10 = -RANDOM.nextFloat();
                    this.targetY = (f10 * this.spreadY / 4.0f) - (this.spreadY) * (3.0f) / (4.0f);
                    return;
                } else {
                    if (this.pattern != 2) return;
                    if (this.customLayout) {
                        // This custom layout multiplies minStartX and minStartY directly instead
                        // of passing them through fractionOf.
                        this.originX = this.targetX = this.spreadX * this.minStartX - this.spanX(this.countX());
                        this.originY = this.targetY = this.spreadY * this.minStartY - this.spanY(this.countY());
                    } else {
                        this.originX = this.targetX = this.spreadX - this.spanX(this.countX());
                        this.originY = this.targetY = this.spreadY - this.spanY(this.countY());
                    }
                    return;
                }
            }
            case 0: {
                if (this.pattern == 0) {
                    if (this.sizeFactors != null) {
                        // Uses factor index 1 regardless of pattern, and falls back to three
                        // eighths of the smaller side.
                        f8 = (float)Math.min(this.width, this.height) * this.sizeFactors[1];
                    } else {
                        f8 = (float)Math.min(this.width, this.height) * 3.0f / 8.0f;
                    }
                    f9 = f8 / this.imageWidths[0] * this.imageHeights[0];
                    if (this.customLayout) {
                        this.originX = this.spanX((int)f8) + this.minStartX * this.spreadX;
                        // The Y offset is the image-height span scaled by 1.6.
                        this.originY = this.spanY((int)f9) * 2.0f * 0.8f + this.minStartY * this.spreadY;
                    } else {
                        this.originX = this.spanX((int)f8) + -this.spreadX;
                        this.originY = this.spanY((int)f9) * 2.0f * 0.8f + -this.spreadY;
                    }
                    Random random = RANDOM;
                    // A coin flip picks the exit. Either the target is past X (1.1 spreadX) with Y
                    // in [3/4, 1] spreadY, or X is in [3/4, 1] spreadX with the target past Y at
                    // 1.1 spreadY.
                    if (random.nextBoolean()) {
                        this.targetX = this.spreadX * 1.1f;
                        float f11 = this.spreadY * 3.0f / 4.0f;
                        this.targetY = (random.nextFloat()) * (this.spreadY) / (4.0f) + (f11);
                    } else {
                        float f11 = this.spreadX * 3.0f / 4.0f;
                        this.targetX = (random.nextFloat()) * (this.spreadX) / (4.0f) + (f11);
                        this.targetY = this.spreadY * 1.1f;
                    }
                    return;
                } else {
                    if (this.pattern != 1) return;
                    // Origin and target use the same expressions, so this pattern does not travel.
                    if (this.customLayout) {
                        this.originX = this.spanX(this.countX()) + this.spreadX * this.minStartX;
                        this.targetX = this.spanX(this.countX()) + this.spreadX * this.minStartX;
                        this.originY = this.spanY(this.countY()) + this.spreadY * this.minStartY;
                        this.targetY = this.spanY(this.countY()) + this.spreadY * this.minStartY;
                    } else {
                        this.originX = this.targetX = this.spanX(this.countX()) + -this.spreadX;
                        this.originY = this.targetY = this.spanY(this.countY()) + -this.spreadY;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void initScale() {
        switch (this.mode) {
            case 0: {
                // Mode 0 skips base scaling entirely.
                break;
            }
            default: {
                super.initScale();
                break;
            }
        }
    }

    @Override
    public void initStart() {
        switch (this.mode) {
            case 0: {
                // Only pattern 1 in mode 0 sets start and end. Its Y is the negative span, while
                // the other modes use the positive span.
                if (this.pattern == 1) {
                    this.endX = 0.0f;
                    this.startX = 0.0f;
                    this.startY = this.endY = -this.spanY(this.countY());
                    this.endScale = 1.0f;
                }
                return;
            }
            default: {
                this.endX = 0.0f;
                this.startX = 0.0f;
                this.startY = this.endY = this.spanY(this.countY());
                this.endScale = 1.0f;
                return;
            }
        }
    }

    @Override
    public void initStartAngle() {
        switch (this.mode) {
            case 0: {
                if (this.pattern == 0) {
                    this.angle = 0.0f;
                    // Spin rate is uniform in [0, 1800), which means only one direction.
                    this.angularVelocity = RANDOM.nextFloat() * 360.0f * 5.0f;
                }
                return;
            }
            default: {
                if (this.pattern == 1) {
                    this.angle = 0.0f;
                    // Pattern 1 spins in either direction, uniformly in [-1080, 1080); pattern 2
                    // does not rotate.
                    this.angularVelocity = (RANDOM.nextFloat() * 2.0f - 1.0f) * 360.0f * 3.0f;
                } else if (this.pattern == 2) {
                    this.angularVelocity = 0.0f;
                    this.angle = 0.0f;
                }
                return;
            }
        }
    }

    @Override
    public boolean isFinished() {
        switch (this.mode) {
            default: {
                return this.elapsed >= this.duration;
            }
            case 0: 
        }
        // The test is the same in both modes: finished once elapsed reaches duration.
        if (this.elapsed < this.duration) return false;
        return true;
    }

    @Override
    public boolean isLooping() {
        // Loops in every mode.
        switch (this.mode) {
            default: {
                return true;
            }
            case 0: 
        }
        return true;
    }

    @Override
    public void resetSize() {
        switch (this.mode) {
            case 0: {
                this.alpha = 1.0f;
                return;
            }
            default: {
                this.alpha = 1.0f;
                return;
            }
        }
    }

    @Override
    public void updateAngle() {
        switch (this.mode) {
            case 0: {
                if (this.pattern == 1) {
                    // Mode 0, pattern 1 rotation is the motion curve scaled by 10, and pattern 0
                    // uses the base rotation.
                    this.rotation = this.motionInterpolator.getInterpolation(this.fraction) * 10.0f;
                } else if (this.pattern == 0) {
                    super.updateAngle();
                }
                return;
            }
            default: {
                if (this.pattern == 0) {
                    // Pattern 0 takes the raw motion curve value. Pattern 1 uses it for the first
                    // half of progress (fraction up to 0.5) and the base rotation after that.
                    this.rotation = this.motionInterpolator.getInterpolation(this.fraction);
                } else if (this.pattern == 1) {
                    if (this.fraction <= 0.5f) {
                        this.rotation = this.motionInterpolator.getInterpolation(this.fraction);
                    } else {
                        super.updateAngle();
                    }
                } else if (this.pattern == 2) {
                    this.rotation = 0.0f;
                }
                return;
            }
        }
    }

    @Override
    public boolean usesLinearPath() {
        boolean bl;
        boolean bl2 = false;
        switch (this.mode) {
            default: {
                // In the non-zero modes, pattern 0 always uses the linear path. Pattern 1 uses it
                // only while fraction is below 0.5, and any other pattern never does.
                bl = this.pattern == 0;
                if (bl) return bl;
                bl = bl2;
                if (this.pattern != 1) return bl;
                float f8 = this.fraction;
                bl = bl2;
                if (!(f8 < 0.5f)) return bl;
                return true;
            }
            case 0: 
        }
        // Mode 0 uses the linear path only for pattern 1.
        bl = this.pattern == 1;
        return bl;
    }
}
