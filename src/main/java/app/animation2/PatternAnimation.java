/*
 * Particle animation whose behaviour is fixed at construction by a mode number; every override
 * switches on that mode, sets fields for the modes it lists, and sends other modes to a default
 * branch. Most default branches call the inherited hook, but initVelocity, initInterpolators,
 * initDurations and isFinished set or compute their own values there. The hooks share the
 * inherited fields: initInterpolators installs the easing curves, initPositions, initSpread and
 * initFall set origin and target points, and updatePosition, updateAngle and applyInterpolation
 * read timeFraction through those curves. A mode that skips a field keeps whatever value the field
 * already held.
 */
package app.animation2;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.CubicInterpolator;
import interpolator.KeyframeAnimator;

public final class PatternAnimation extends BaseAnimation {
    /**
     * Any mode value without a case in a given switch takes that switch's default branch.
     */
    public final int mode;

    public PatternAnimation(int mode, int[] x, int[] y, int[] z) {
        super(x, y, z);
        this.mode = mode;
    }

    private void noopX() {}
    private void noopY() {}
    private void noopW() {}
    private void noopZ() {}
    private void noopA0() {}

    @Override
    public void randomizeDirection() {
        // Only mode 3 replaces the inherited direction: each axis gets its own random sign, and
        // wobble is zeroed.
        switch (mode) {
            default:
                super.randomizeDirection();
                break;
            case 3:
                this.directionX = RANDOM.nextBoolean() ? 1f : -1f;
                this.directionY = RANDOM.nextBoolean() ? 1f : -1f;
                this.wobble = 0f;
                break;
        }
    }

    @Override
    public void initVelocity() {
        // Only mode 2 sets velocity; every other mode leaves the velocity fields untouched and
        // does not call the inherited version.
        switch (mode) {
            default:
                break;
            case 2:
                // X speed comes from fitX of the horizontal span, and Y speed is the vertical span
                // as a fraction of the height, so a span of 200 on a height of 1000 gives 0.2.
                float speedX = fitX(spanX());
                float speedY = spanY() * 1f / this.height;
                // X velocity is negated while Y stays positive; each initial velocity is kept
                // equal to the current one.
                this.velocityX = -speedX;
                this.initialVelocityX = this.velocityX;
                this.velocityY = speedY;
                this.initialVelocityY = this.velocityY;
                this.alpha = 1f;
                break;
        }
    }

    @Override
    public void resetRotation() {
        // Modes 0 and 5 return without touching rotation; mode 4 and any other unlisted mode use
        // the inherited reset.
        switch (mode) {
            default:
                super.resetRotation();
                return;
            case 0:
                return;
            case 1:
                this.rotation = 0f;
                // Mode 1 spin speed is five times a random angle, so a nextFloat of 0.5 gives 5 *
                // 180 = 900.
                this.rotationSpeed = 5f * (RANDOM.nextFloat() * 360f);
                break;
            case 2:
                // Mode 2 leaves rotationSpeed unchanged and stores a fixed -5, which updateAngle
                // scales by the angle curve.
                this.rotation = -5f;
                break;
            case 3:
                this.rotation = 0f;
                // Mode 3 maps a random fraction f to 360 * (2f - 1), giving a signed spin speed; f
                // = 0.25 gives -180.
                this.rotationSpeed = 360f * (RANDOM.nextFloat() * 2f - 1f);
                break;
            case 5:
                return;
        }
    }

    @Override
    public void initPositions() {
        // Modes 2 and 3 take the inherited positions; mode 3 has its own X and Y points in
        // initSpread and initFall.
        switch (mode) {
            default:
                super.initPositions();
                break;
            case 0:
                // Each target adds a second ParticleRandom draw times half the half-extent to its
                // origin, so the drift is half the scale of the spread.
                this.originX = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * this.halfWidth;
                this.targetX = (ParticleRandom.nextFloat(RANDOM, 2f, 1f)) * (this.halfWidth) / (2f) + (this.originX);
                this.originY = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * this.halfHeight;
                this.targetY = (ParticleRandom.nextFloat(RANDOM, 2f, 1f)) * (this.halfHeight) / (2f) + (this.originY);
                // One random size between 0 and sizeRange is shared by both axes, keeping sizeX
                // and sizeY equal.
                float randomSize = randomBetween(0.0f, this.sizeRange);
                this.sizeX = randomSize;
                this.sizeY = randomSize;
                break;
            case 1:
                // Mode 1 starts at 1.1 times halfWidth and moves to a random X between 0 and
                // halfWidth / 2; Y goes from between 0.7 and 1.0 of halfHeight to between 0 and
                // 0.2 of it. Size is not set here.
                this.originX = this.halfWidth * 1.1f;
                this.targetX = randomBetween(0f, this.halfWidth / 2f);
                this.originY = randomBetween(this.halfHeight * 0.7f, this.halfHeight);
                this.targetY = randomBetween(0f, this.halfHeight * 0.2f);
                break;
            case 4:
                // Mode 4 starts anywhere across the width and between 1.0 and 1.2 of halfHeight;
                // its target X drifts by a draw times halfWidth / 6.
                this.originX = randomBetween(-this.halfWidth, this.halfWidth);
                this.targetX = (ParticleRandom.nextFloat(RANDOM, 2f, 1f)) * (this.halfWidth) / (6f) + (this.originX);
                this.originY = randomBetween(this.halfHeight, this.halfHeight * 1.2f);
                // Target Y lies beyond -halfHeight by the span's share of the height times
                // halfHeight; with span 100, height 1000 and halfHeight 500 that is -500 - 50 =
                // -550.
                this.targetY = -this.halfHeight - spanY() * 1f / this.height * this.halfHeight;
                float randomSize2 = randomBetween(0f, this.sizeRange);
                this.sizeX = randomSize2;
                this.sizeY = randomSize2;
                break;
            case 5:
                // Mode 5 starts anywhere in the box and drifts by up to half the half-extent on
                // each axis; with halfWidth 400, a draw of 0.25 moves X by 100.
                this.originX = randomBetween(-1f, 1f) * this.halfWidth;
                this.targetX = this.originX + randomBetween(-0.5f, 0.5f) * this.halfWidth;
                this.originY = randomBetween(-1f, 1f) * this.halfHeight;
                this.targetY = this.originY + randomBetween(-0.5f, 0.5f) * this.halfHeight;
                float randomSize3 = randomBetween(0f, this.sizeRange);
                this.sizeX = randomSize3;
                this.sizeY = randomSize3;
                break;
        }
    }

    @Override
    public void resetScale() {
        // Modes 0 and 5 leave scale untouched, modes 3 and 4 pin it to 1, and other modes use the
        // inherited reset.
        switch (mode) {
            default:
                super.resetScale();
                return;
            case 0:
                break;
            case 3:
                this.scaleX = 1f;
                this.scaleY = 1f;
                break;
            case 4:
                this.scaleX = 1f;
                this.scaleY = 1f;
                break;
            case 5:
                break;
        }
    }

    @Override
    public void initSpread() {
        // Only mode 3 overrides the X spread: origin is a draw times 7/8 of halfWidth, and target
        // adds a draw times halfWidth / 6.
        switch (mode) {
            default:
                super.initSpread();
                break;
            case 3:
                this.originX = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * this.halfWidth * 7.0f / 8.0f;
                this.targetX = (ParticleRandom.nextFloat(RANDOM, 2f, 1f)) * (this.halfWidth) / (6f) + (this.originX);
                break;
        }
    }

    @Override
    public void initFall() {
        // Mode 3 travels from halfHeight to -1.2 times that value, so with halfHeight 500 it goes
        // from 500 to -600.
        switch (mode) {
            default:
                super.initFall();
                break;
            case 3:
                this.originY = this.halfHeight;
                this.targetY = -this.originY * 1.2f;
                break;
        }
    }

    @Override
    public void applyInterpolation() {
        // Modes 0, 1, 3 and 5 pass timeFraction straight through progressInterpolator; modes 2 and
        // 4 use the inherited mapping.
        switch (mode) {
            default:
                super.applyInterpolation();
                return;
            case 0:
                this.easedProgress = this.progressInterpolator.getInterpolation(this.timeFraction);
                break;
            case 1:
                this.easedProgress = this.progressInterpolator.getInterpolation(this.timeFraction);
                break;
            case 3:
                this.easedProgress = this.progressInterpolator.getInterpolation(this.timeFraction);
                break;
            case 5:
                this.easedProgress = this.progressInterpolator.getInterpolation(this.timeFraction);
                break;
        }
    }

    @Override
    public void updateAngle() {
        // Modes 0 and 5 hold the angle at 0, mode 2 scales its fixed rotation by the angle curve,
        // and other modes use the inherited update.
        switch (mode) {
            default:
                super.updateAngle();
                return;
            case 0:
                this.angle = 0f;
                break;
            case 2:
                // The angle is rotation times the curve value, so a curve value of 0.5 with
                // rotation -5 gives -2.5.
                this.angle = this.angleInterpolator.getInterpolation(this.timeFraction) * this.rotation;
                break;
            case 5:
                this.angle = 0f;
                break;
        }
    }

    @Override
    public void updatePosition() {
        // Mode 2 computes its own position without the inherited update; mode 3 runs the inherited
        // update first and then copies the result to pivot.
        switch (mode) {
            default:
                super.updatePosition();
                return;
            case 2:
                // Mode 2 X does not use timeFraction; it sits 0.9 times fitX of the span in from
                // -halfWidth.
                this.drawX = -this.halfWidth + 0.9f * this.fitX(spanX());
                // Y rides at 0.7 of halfHeight plus at most 1% of halfHeight times the y curve;
                // with halfHeight 500 and a curve value of 1 that is 350 + 5 = 355.
                this.drawY = (this.yInterpolator.getInterpolation(this.timeFraction)) * (this.halfHeight) * (0.01f) + (this.halfHeight * 0.7f);
                break;
            case 3:
                super.updatePosition();
                // setPosition must follow the inherited update so pivot receives the drawX and
                // drawY that were just computed.
                setPosition(this.pivot, this.drawX, this.drawY);
                break;
        }
    }

    @Override
    public void resetSize() {
        // Mode 3 keeps its current size, mode 4 and unlisted modes use the inherited reset, mode 0
        // uses 1.5, and modes 1, 2 and 5 use 1.
        switch (mode) {
            default:
                super.resetSize();
                return;
            case 0:
                this.size = 1.5f;
                break;
            case 1:
                this.size = 1f;
                break;
            case 2:
                this.size = 1f;
                break;
            case 3:
                break;
            case 5:
                this.size = 1f;
                break;
        }
    }

    @Override
    public void initInterpolators() {
        // Each mode installs its own set of curves; a LinearInterpolator has no state, so one
        // instance can be shared across several fields.
        switch (mode) {
            default:
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = this.xInterpolator;
                this.scaleInterpolator = this.xInterpolator;
                this.sizeInterpolator = this.xInterpolator;
                this.angleInterpolator = this.xInterpolator;
                // Unlisted modes, including mode 5, share one linear curve and get a nine-keyframe
                // progress curve.
                this.progressInterpolator = new KeyframeAnimator(0f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0f);
                break;
            case 0:
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = this.xInterpolator;
                this.scaleInterpolator = this.xInterpolator;
                this.sizeInterpolator = this.xInterpolator;
                this.angleInterpolator = this.xInterpolator;
                this.progressInterpolator = new CubicInterpolator(0.125f);
                break;
            case 1:
                // Mode 1 shares one AccelerateInterpolator across x, y, scale and size; a factor
                // of 2 maps t to t to the fourth power, so 0.5 becomes 0.0625. Only the angle
                // curve is linear.
                AccelerateInterpolator accelerate = new AccelerateInterpolator(2f);
                this.xInterpolator = accelerate;
                this.yInterpolator = accelerate;
                this.scaleInterpolator = accelerate;
                this.sizeInterpolator = accelerate;
                this.progressInterpolator = new CubicInterpolator(0f, 0.9f);
                this.angleInterpolator = new LinearInterpolator();
                break;
            case 2:
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new KeyframeAnimator(0f, 1f, 0f, 1f, 0f, 1f, 0f);
                // Mode 2 sets no progressInterpolator here.
                this.sizeInterpolator = this.scaleInterpolator = this.xInterpolator;
                this.angleInterpolator = new KeyframeAnimator(0f, 1f, 0f, 1f, 0f);
                break;
            case 3:
                // Mode 3 leaves scaleInterpolator unset here.
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new LinearInterpolator();
                this.sizeInterpolator = new AccelerateDecelerateInterpolator();
                this.angleInterpolator = new LinearInterpolator();
                this.progressInterpolator = new CubicInterpolator(0.125f, 1f);
                break;
            case 4:
                // Mode 4 leaves progressInterpolator unset here.
                this.xInterpolator = new LinearInterpolator();
                this.yInterpolator = new LinearInterpolator();
                this.scaleInterpolator = this.xInterpolator;
                this.sizeInterpolator = new AccelerateDecelerateInterpolator();
                this.angleInterpolator = new LinearInterpolator();
                break;
        }
    }

    @Override
    public void initDurations() {
        // Unlisted modes, mode 0 and mode 4 fill in defaults only while either bound is still 0,
        // so preset durations are kept; modes 1, 2 and 3 always overwrite both bounds.
        switch (mode) {
            default:
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 4000;
                    this.maxDuration = 8000;
                }
                break;
            case 0:
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 4000;
                    this.maxDuration = 8000;
                }
                break;
            case 1:
                this.maxDuration = 12000;
                this.minDuration = 6000;
                break;
            case 2:
                this.maxDuration = 10000;
                this.minDuration = 8000;
                break;
            case 3:
                this.minDuration = 10000;
                this.maxDuration = 20000;
                break;
            case 4:
                if (this.maxDuration == 0 || this.minDuration == 0) {
                    this.minDuration = 5000;
                    this.maxDuration = 11000;
                }
                break;
        }
    }

    @Override
    public boolean usesLinearPath() {
        // Only mode 2 forces the linear path; every other mode uses the inherited answer.
        switch (mode) {
            default:
                return super.usesLinearPath();
            case 2:
                return true;
        }
    }


    @Override
    public boolean isFinished() {
        // Unlisted modes and mode 0 finish strictly after the duration; modes 3 and 4 finish when
        // the duration is reached, and mode 4 also ends once drawY drops below bottomLimit().
        switch (mode) {
            default:
                return this.elapsed > this.duration;
            case 0:
                return this.elapsed > this.duration;
            case 3:
                return this.elapsed >= this.duration;
            case 4:
                return this.elapsed >= this.duration || this.drawY < bottomLimit();
        }
    }
}
