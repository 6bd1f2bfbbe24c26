/*
 * Sets up a particle for one slot in a row of segmentCount slots, indexed by pattern. It is placed
 * at a fixed X slot, or in a random custom area, and sized by a per-pattern fraction of height. It
 * is rocked by a keyframe rotation whose amplitude depends on pattern. recordPosition saves the
 * previous position, so isFinished can end a cycle only after duration has passed and the particle
 * moved more than 0.1 on an axis. When that happens, isFinished sets baseScale from that movement,
 * which rescales the next duration, and draws a fresh wobble amplitude.
 */
package app.animation2;

import android.view.animation.LinearInterpolator;

import interpolator.CubicInterpolator;
import interpolator.KeyframeAnimator;

public final class WaveParticle
extends BaseAnimation {
    /**
     * Divisor for the random part of initDuration. The factory sets it to 1 and isFinished resets
     * it.
     */
    public float baseScale;
    /**
     * Previous current X and Y, captured in recordPosition before the base updates anything.
     */
    public float lastX;
    public float lastY;
    /**
     * Number of slots: pattern segmentCount - 1 is the right end, and indices between the ends are
     * spread around the middle.
     */
    public int segmentCount;
    /**
     * Rotation amplitude for patterns without a fixed one. It stays 0 until isFinished first
     * returns true.
     */
    public float wobbleAmplitude;

    public WaveParticle(int[] iArray, int[] iArray2, int[] iArray3, int n8, int[] iArray4, boolean bl) {
        super(iArray, iArray2, iArray3, n8, iArray4, bl);
    }

    @Override
    public void applyInterpolation() {
        this.interpolated = 1.0f;
    }

    @Override
    public boolean isRotating() {
        return true;
    }

    @Override
    public void initDelta() {
        this.deltaX = this.endX - this.startX;
        this.deltaY = this.endY - this.startY;
        // The scale delta equals endScale, since it starts from zero.
        this.deltaScale = this.endScale - 0.0f;
    }

    @Override
    public void initDuration() {
        // The random part of up to 2999 ms is divided by baseScale and 5000 ms is added. With
        // baseScale 1 and a draw of 1500 the duration is 6500; with baseScale 2 it is 5750.
        this.duration = (int)(1.0f / this.baseScale * (float)RANDOM.nextInt(3000) + 5000.0f);
    }

    @Override
    public void initInterpolators() {
        this.xInterpolator = new LinearInterpolator();
        this.yInterpolator = new LinearInterpolator();
        this.scaleInterpolator = new LinearInterpolator();
        // Keyframes from -1 to 1 and back, which updateAngle multiplies by a per-pattern
        // amplitude.
        this.rotationInterpolator = new KeyframeAnimator(0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        this.progressInterpolator = new CubicInterpolator(0.125f);
    }

    @Override
    public void initPositions() {
        if (this.customLayout) {
            // The custom layout takes a random fraction of the spread between the min and max
            // bounds, lifted by one Y span.
            this.originX = this.spreadX * BaseAnimation.randomBetween(this.minStartX, this.maxStartX);
            this.originY = this.spreadY * BaseAnimation.randomBetween(this.minStartY, this.maxStartY) - this.spanY(this.countY());
            // Symmetric layouts keep target equal to origin, so the particle stays in place.
            if (this.symmetric) {
                this.targetX = this.originX;
                this.targetY = this.originY;
            } else {
                this.targetX = this.spreadX * BaseAnimation.randomBetween(this.minEndX, this.maxEndX);
                this.targetY = this.spreadY * BaseAnimation.randomBetween(this.minEndY, this.maxEndY);
            }
        } else {
            float f8;
            if (this.pattern == 0) {
                // The left end sits at -spreadX plus a quarter span.
                f8 = -this.spreadX;
                float f9 = this.spanX(this.countX()) / 4.0f;
                this.targetX = f9 + f8;
                this.originX = this.targetX;
            } else if (this.pattern == this.segmentCount - 1) {
                // The right end sits half a span in from spreadX.
                f8 = this.spreadX - this.spanX(this.countX()) / 2.0f;
                this.targetX = f8;
                this.originX = f8;
            } else {
                // Middle slots are spaced evenly around the centre using integer half. For
                // example, segmentCount 5, pattern 3 and spreadX 400 give 400*(3-2)/2 = 200.
                int n8 = this.segmentCount / 2;
                f8 = this.spreadX * (float)(this.pattern - n8);
                float f10 = (float)n8;
                this.targetX = f8 / f10;
                this.originX = f8 / f10;
            }
            this.originY = this.spreadY - this.spanY(this.countY());
            this.targetY = this.originY;
        }
    }

    @Override
    public void initScale() {
    }

    @Override
    public void initSize() {
        // Custom factors scale height per pattern.
        if (this.customLayout && this.scaleFactors != null) {
            this.size = (int)((float)this.height * this.scaleFactors[this.pattern]);
            return;
        }
        // Each pattern divides height by its own fixed divisor; for example, height 1000 with
        // pattern 0 gives 400. Patterns 10 to 13 and unlisted ones keep their current size.
        switch (this.pattern) {
            default: {
                return;
            }
            case 0: 
            case 19: {
                this.size = (int)((float)this.height / 2.5f);
                return;
            }
            case 1: {
                this.size = (int)((float)this.height / 4.0f);
                return;
            }
            case 2: {
                this.size = (int)((float)this.height / 5.0f);
                return;
            }
            case 3: {
                this.size = (int)((float)this.height / 6.0f);
                return;
            }
            case 4: {
                this.size = (int)((float)this.height / 7.0f);
                return;
            }
            case 5: {
                this.size = (int)((float)this.height / 6.0f);
                return;
            }
            case 6: {
                this.size = (int)((float)this.height / 8.0f);
                return;
            }
            case 7: {
                this.size = (int)((float)this.height / 5.0f);
                return;
            }
            case 8: {
                this.size = (int)((float)this.height / 3.0f);
                return;
            }
            case 9: {
                this.size = (int)((float)this.height / 2.5f);
                return;
            }
            case 14: {
                this.size = (int)((float)this.height / 7.0f);
                return;
            }
            case 15: {
                this.size = (int)((float)this.height / 7.8f);
                return;
            }
            case 16: {
                this.size = (int)((float)this.height / 6.0f);
                return;
            }
            case 17: {
                this.size = (int)((float)this.height / 5.1f);
                return;
            }
            // Pattern 18 drops out of the switch to a quarter of height.
            case 18: 
        }
        this.size = (int)((float)this.height / 4.0f);
    }

    @Override
    public void initStart() {
        float f8;
        this.endX = 0.0f;
        this.startX = 0.0f;
        this.startY = f8 = this.spanY(this.countY());
        this.endY = f8;
        this.endScale = 1.0f;
    }

    @Override
    public boolean isAtLeftEdge() {
        boolean bl;
        if (this.customLayout) {
            return this.leftEdge;
        }
        // Outside custom layouts, patterns 1, 3, 7, 9, 11, 13, 14, 15, 17 and 19 count as
        // left-edge slots.
        switch (this.pattern) {
            default: {
                switch (this.pattern) {
                    default: {
                        bl = false;
                        break;
                    }
                    case 13: 
                    case 14: 
                    case 15: {
                        bl = true;
                    }
                }
                break;
            }
            case 1: 
            case 3: 
            case 7: 
            case 9: 
            case 11: 
            case 17: 
            case 19: {
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public boolean isFinished() {
        float f8 = Math.abs(this.currentX - this.lastX);
        float f9 = Math.abs(this.currentY - this.lastY);
        // Finishes only after duration has passed and the particle moved more than 0.1 on either
        // axis since the last recorded position.
        boolean bl = this.elapsed > this.duration && (Math.abs(f8) > 0.1f || Math.abs(f9) > 0.1f);
        if (bl) {
            // The next cycle's speed comes from that last movement: a move of 0.4 gives baseScale
            // 2, which halves the random part of the next duration.
            this.baseScale = 5.0f * Math.max(f8, f9);
            this.wobbleAmplitude = BaseAnimation.randomBetween(-10.0f, 10.0f);
        }
        return bl;
    }

    @Override
    public boolean isLimited() {
        if (this.customLayout) {
            return this.limited;
        }
        // Always limited unless a custom layout gives its own flag.
        return true;
    }

    @Override
    public void recordPosition(float[] fArray) {
        // Copied before delegating, so the values hold the position from before this record.
        this.lastX = this.currentX;
        this.lastY = this.currentY;
        super.recordPosition(fArray);
    }

    @Override
    public void resetSize() {
        this.alpha = 1.0f;
    }

    @Override
    public void updateAngle() {
        // Each pattern has a fixed rotation amplitude. Pattern 9 and unlisted patterns use
        // wobbleAmplitude instead.
        switch (this.pattern) {
            default: {
                this.rotation = this.wobbleAmplitude * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 0: {
                this.rotation = 8.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 1: 
            case 12: 
            case 16: {
                this.rotation = -5.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 2: 
            case 10: 
            case 14: {
                this.rotation = 7.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 3: 
            case 8: 
            case 15: {
                this.rotation = -7.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 4: 
            case 11: 
            case 13: 
            case 18: {
                this.rotation = -4.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 5: 
            case 17: {
                this.rotation = 9.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            case 6: {
                this.rotation = -3.0f * this.rotationInterpolator.getInterpolation(this.fraction);
                return;
            }
            // Patterns 7 and 19 drop out of the switch to an amplitude of 6.
            case 7: 
            case 19: 
        }
        float f8 = 6.0f * this.rotationInterpolator.getInterpolation(this.fraction);
        this.rotation = f8;
    }

    @Override
    public boolean usesLinearPath() {
        return true;
    }
}
