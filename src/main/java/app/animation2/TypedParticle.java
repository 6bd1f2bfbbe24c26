/*
 * Makes a particle whose every init and update hook switches on the type fixed at construction:
 * velocity, Bézier, matrix or 3D rotate. The init hooks pick the duration, position, scale,
 * rotation and interpolators for that type, and the update hooks read progress to move, turn,
 * scale and fade the particle. The 3D-rotate type stops moving and turning once progress passes
 * 0.875, and it doubles the x and y factors. A value outside the four constants follows the
 * 3D-rotate branch in initInterpolators, initDuration, initPosition, initScale and updateAlpha. In
 * the flag methods, initRotationAxis, initRotation, updatePosition, updateRotation and the factor
 * getters, it takes the base class behaviour instead.
 */
package app.animation2;

import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.p.launcher.locker.LockerUtils;

import java.util.Random;

import interpolator.CubicInterpolator;
import interpolator.EaseInterpolator;

/**
 * The typed particle.
 */
public final class TypedParticle extends BaseAnimation {

    /**
     * These are the type codes; any other value takes the default branches.
     */
    public static final int TYPE_VELOCITY = 0;
    public static final int TYPE_BEZIER = 1;
    public static final int TYPE_MATRIX = 2;
    public static final int TYPE_3D_ROTATE = 3;
    /**
     * The type is fixed at construction, and every override below switches on it.
     */
    public final int type;

    public TypedParticle(int type, int[] pCenterX, int[] pCenterY, int[] pRadius) {
        super(pCenterX, pCenterY, pRadius);
        // The base constructor only stores its data; the hooks that read the type run in start().
        this.type = type;
    }

    @Override
    public boolean is3dRotate() {
        // Only TYPE_3D_ROTATE forces true here; every other type, including unknown ones, gets the
        // base class answer.
        switch (type) {
            case TYPE_3D_ROTATE:
                return true;
        }
       return  super.is3dRotate();
    }

    @Override
    public boolean isBezier() {
        // Only TYPE_BEZIER forces true here; other types defer to the base class.
        switch (type) {
            case TYPE_BEZIER:
                return true;
        }
        return  super.isBezier();
    }

    @Override
    public boolean isMatrix() {
        // Only TYPE_MATRIX forces true here; other types defer to the base class.
        switch (type) {
            case TYPE_MATRIX:
                return true;
        }
       return  super.isMatrix();
    }

    @Override
    public void initRotationAxis() {
        switch (type) {
            case TYPE_3D_ROTATE:
                // The axis starts as pure z. updateRotation later writes equal x and y components
                // from progress and leaves axisZ alone.
                axisX = 0;
                axisY = 0;
                axisZ = 1;
                break;

            default:
                super.initRotationAxis();
                break;
        }
    }

    @Override
    public void initSize() {
        switch (type) {
            case TYPE_BEZIER:
                // Size is one twelfth of the smaller view side, for example 90 for a 1080 by 1920
                // view; this method does not touch size for other types.
                size = (int) (Math.min(viewWidth, viewHeight) / 12.0F);
                break;

            default:
                break;
        }
    }

    @Override
    public void initRotation() {
        switch (type) {
            case TYPE_BEZIER:
                startRotation = 0;
                // The particle makes up to five full turns, a random fraction of 1800 degrees.
                endRotation = RANDOM.nextFloat() * 360.0F * 5.0F;
                break;

            case TYPE_3D_ROTATE:
                // The start and end tilts are drawn independently by randomRange(-60, 60), so the
                // end need not match the start.
                startRotation = randomRange(-60.0F, 60.0F);
                endRotation = randomRange(-60.0F, 60.0F);
                break;

            default:
                super.initRotation();
                break;
        }
    }

    @Override
    public final void initInterpolators() {
        switch (type) {
            case TYPE_VELOCITY: {
                super.initInterpolators();
                // The cubic default replaces the alpha interpolator from super only when
                // alphaInterpolatorName is empty.
                if (TextUtils.isEmpty(alphaInterpolatorName)) {
                    alphaInterpolator = new CubicInterpolator(0.125F, 1.0F);
                }
                break;
            }

            case TYPE_MATRIX:
                super.initInterpolators();
                // This replaces the alpha interpolator that super chose, whatever
                // alphaInterpolatorName holds.
                alphaInterpolator = new CubicInterpolator(0.125F);
                break;

            case TYPE_BEZIER:
                // No alpha or z interpolator is set for this type, and updateAlpha keeps alpha at
                // 1 instead.
                xInterpolator = new LinearInterpolator();
                yInterpolator = xInterpolator;
                scaleInterpolator = xInterpolator;
                rotationInterpolator = xInterpolator;
                break;

            case TYPE_3D_ROTATE:
            default:
                // The 3D-rotate type and unknown types share these. updateRotation also reads
                // xInterpolator to tilt the rotation axis.
                xInterpolator = new EaseInterpolator(2);
                yInterpolator = new EaseInterpolator(2);
                zInterpolator = new AccelerateInterpolator();
                scaleInterpolator = new LinearInterpolator();
                rotationInterpolator = new EaseInterpolator(3);
                alphaInterpolator = new CubicInterpolator(0.1f, 0.875f);
                break;
        }
    }

    @Override
    public final void initDuration() {
        switch (type) {
            case TYPE_VELOCITY:
                // The defaults apply only when either bound is 0; otherwise the configured
                // durations stay.
                if (maxDuration == 0 || minDuration == 0) {
                    minDuration = 8000;
                    maxDuration = 16000;
                }
                break;

            case TYPE_MATRIX:
                if (maxDuration == 0 || minDuration == 0) {
                    minDuration = 5000;
                    maxDuration = 10000;
                }
                break;

            case TYPE_BEZIER:
                // Bézier always overwrites both bounds and ignores any configured durations.
                minDuration = 10000;
                maxDuration = 18000;
                break;

            case TYPE_3D_ROTATE:
            default:
                if (maxDuration == 0 || minDuration == 0) {
                    minDuration = 10000;
                    maxDuration = 20000;
                }
                break;
        }
    }

    @Override
    public final void initPosition() {
        switch (type) {
            case TYPE_VELOCITY:
                // Custom ranges act as multipliers of rangeX, rangeY and rangeZ, and
                // sameEndPosition pins the end to the start.
                if (useCustomRange) {
                    startX = randomRange(startXMin, startXMax) * rangeX;
                    startY = randomRange(startYMin, startYMax) * rangeY;

                    if (sameEndPosition) {
                        endX = startX;
                        endY = startY;
                    } else {
                        endX = randomRange(endXMin, endXMax) * rangeX;
                        endY = randomRange(endYMin, endYMax) * rangeY;
                    }

                    startZ = randomRange(startZMin, startZMax) * rangeZ;
                    endZ = randomRange(endZMin, endZMax) * rangeZ;
                } else {
                    Random random = RANDOM;
                    startX = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
                    // Without custom ranges the particle crosses from minus rangeY to 1.1 times
                    // rangeY, so rangeY 500 gives a path from -500 to 550. endX is startX plus
                    // half of another random multiple of rangeX, and the depth stays constant.
                    startY = -rangeY;
                    endX = (ParticleRandom.nextFloat(random, 2.0F, 1.0F)) * (rangeX) / (2.0F) + (startX);
                    endY = rangeY * 1.1F;
                    startZ = endZ = randomRange(0, rangeZ);
                }
                break;

            case TYPE_MATRIX:
                // Matrix particles start and end at independent points picked between minus and
                // plus the range on each axis, at a constant depth.
                startX = randomRange(-1.0F, 1.0F) * rangeX;
                endX = randomRange(-1.0F, 1.0F) * rangeX;
                startY = randomRange(-1.0F, 1.0F) * rangeY;
                endY = randomRange(-1.0F, 1.0F) * rangeY;
                startZ = endZ = randomRange(0, rangeZ);
                break;

            case TYPE_BEZIER: {
                // The particle starts outside the negative x edge, between 1.1 and 1.2 range
                // widths out, near the vertical middle.
                startX = randomRange(-rangeX * 1.2F, -rangeX * 1.1F);
                startY = randomRange(-rangeY / 4, rangeY / 4);

                Random random = RANDOM;
                // A coin flip ends the particle either at x equal to 1.1 times rangeX or at y
                // equal to 1.1 times rangeY. The other coordinate falls between 0.75 and 1.0 of
                // its range, so rangeY 400 gives an endY from 300 up to 400.
                if (random.nextBoolean()) {
                    endX = rangeX * 1.1F;
                    endY = (random.nextFloat()) * (rangeY) / (4.0F) + (rangeY * 3.0F / 4.0F);
                } else {
                    endX = (random.nextFloat()) * (rangeX) / (4.0F) + (rangeX * 3.0F / 4.0F);
                    endY = rangeY * 1.1F;
                }
                break;
            }

            case TYPE_3D_ROTATE:
            default:
                // The particle starts within a quarter of the range, drifts by randomRange over
                // plus or minus 0.2 times the range, and comes forward from depth rangeZ to 0.
                startX = randomRange(-rangeX / 4, rangeX / 4);
                endX = startX + randomRange(-rangeX * 0.2f, rangeX * 0.2f);
                startY = randomRange(-rangeY / 4, rangeY / 4);
                endY = startY + randomRange(-rangeY * 0.2f, rangeY * 0.2f);
                startZ = rangeZ;
                endZ = 0;
                break;
        }
    }

    @Override
    public final void initScale() {
        switch (type) {
            case TYPE_VELOCITY:
                if (useCustomRange) {
                    startScale = randomRange(startScaleMin, startScaleMax);
                    if (sameEndScale) {
                        endScale = startScale;
                    } else {
                        endScale = randomRange(endScaleMin, endScaleMax);
                    }
                } else {
                    // The end scale copies the start scale, so start and end match unless custom
                    // ranges are in use.
                    startScale = LockerUtils.randomFloat(RANDOM, 0.6f, 0.5f);
                    endScale = startScale;
                }
                break;

            case TYPE_BEZIER:
                // Bézier leaves both scale bounds untouched, because updateScale pins its scale to
                // 1.
                break;

            case TYPE_MATRIX:
                startScale = LockerUtils.randomFloat(RANDOM, 0.7f, 0.3f);
                endScale = startScale;
                break;

            default:
                // TYPE_3D_ROTATE falls through to here, so it gets a start and end scale of 1.
                startScale = 1;
                endScale = 1;
                break;
        }
    }

    @Override
    public final void updateAlpha() {
        switch (type) {
            case TYPE_VELOCITY:
                alpha = alphaInterpolator.getInterpolation(progress);
                break;

            case TYPE_MATRIX:
                alpha = alphaInterpolator.getInterpolation(progress);
                break;

            case TYPE_BEZIER:
                // Bézier never fades, since initInterpolators sets no alpha interpolator for it.
                alpha = 1;
                break;

            case TYPE_3D_ROTATE:
                alpha = alphaInterpolator.getInterpolation(progress);
                break;

            default:
                alpha = alphaInterpolator.getInterpolation(progress);
                break;
        }
    }

    @Override
    public void updatePosition() {
        switch (type) {
            case TYPE_VELOCITY:
                super.updatePosition();
                break;

            case TYPE_3D_ROTATE:
                // Once progress passes 0.875, x, y and z stop updating. With a 16000 ms duration,
                // for example, the particle holds still for the last 2000 ms.
                if (progress <= 0.875f) {
                    float f = xInterpolator.getInterpolation(progress);
                    currentX = lerp(startX, endX, f);
                    f = yInterpolator.getInterpolation(progress);
                    currentY = lerp(startY, endY, f);
                    f = zInterpolator.getInterpolation(progress);
                    currentZ = lerp(startZ, endZ, f);
                }
                break;
            default:
                super.updatePosition();
                break;
        }
    }

    @Override
    public void updateRotation() {
        switch (type) {
            case TYPE_3D_ROTATE:
                if (progress <= 0.875f) {
                    // axisX and axisY both take half of the x curve value, so they always stay
                    // equal.
                    axisX = xInterpolator.getInterpolation(progress) * 0.5F;
                    axisY = xInterpolator.getInterpolation(progress) * 0.5F;
                    super.updateRotation();
                }
                break;

            case TYPE_VELOCITY:
                // Velocity particles never rotate, whatever initRotation chose.
                rotation = 0;
                break;

            case TYPE_BEZIER:
            case TYPE_MATRIX:
            default:
                super.updateRotation();
                break;
        }
    }

    @Override
    public void updateScale() {
        switch (type) {
            case TYPE_BEZIER:
                scale = 1;
                break;

            default:
                super.updateScale();
                break;
        }
    }

    @Override
    public float getFactorY() {
        switch (type) {
            case TYPE_3D_ROTATE:
                // The 3D-rotate type doubles both factors; other types use the base values.
                return 2F;
            default:
                return super.getFactorY();
        }
    }

    @Override
    public float getFactorX() {
        switch (type) {
            case TYPE_3D_ROTATE:
                return 2F;
            default:
                return super.getFactorX();
        }
    }

    @Override
    public final boolean isFinished() {
        switch (type) {
            case TYPE_VELOCITY:
                // Only the velocity type ends strictly after the duration; every other type ends
                // as soon as elapsed reaches it.
                return elapsed > duration;
            case TYPE_BEZIER:
                return elapsed >= duration;
            case TYPE_MATRIX: {
                return elapsed >= duration;
            }

            case TYPE_3D_ROTATE: {
                return elapsed >= duration;
            }

            default: {
                return elapsed >= duration;
            }
        }
    }
    private void reset() {
    }
}
