/*
 * Bundles four indicator behaviours in one class, chosen by the final style value. Every
 * overridden step switches on style, styles 2 and 3 also switch on variant, and styles without a
 * case fall through to BaseAnimation. Style 0 drifts between randomized offsets and moves the
 * matrix with its position, and style 1 drifts around a random start using a keyframe main
 * interpolator. Style 2 either radiates out from a center or holds still there, and it loops.
 * Style 3 places a fixed layout of up to seven variants inset from opposite corners, spins some of
 * them slowly, loops, and never finishes.
 */
package app.animation2;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.CubicInterpolator;
import interpolator.KeyframeAnimator;

import com.p.launcher.locker.LockerUtils;

/**
 * Generic indicator animation with multiple styles via an int parameter.
 */
public final class StyledIndicator extends BaseAnimation {

    /**
     * Fixed at construction; it picks the branch taken in every override below.
     */
    public final int style;

    public StyledIndicator(final int style, final int[] solidColors, final int[] normalColors, final int[] strokeColors) {
        super(solidColors, normalColors, strokeColors);
        this.style = style;
    }

    public StyledIndicator(final int[] solidColors, final int[] normalColors, final int[] strokeColors, final int frameDelay, final int[] centerCoords, final boolean useCenter, final int style) {
        super(solidColors, normalColors, strokeColors, frameDelay, centerCoords, useCenter);
        this.style = style;
    }

    @Override
    public void computeRadius() {
        // Styles other than 2 and 3, and variants without a case, leave radius as it was.
        switch (style) {
            case 3: {
                switch (variant) {
                    // Each style 3 variant divides the smaller side and truncates to int: at 400
                    // by 300, variant 1 gets 300 / 2.3 = 130 and variant 0 gets 150.
                    case 1 -> radius = (int) (Math.min(width, height) / 2.3f);
                    case 4 -> radius = (int) (Math.min(width, height) / 8.5f);
                    case 3, 6 -> radius = (int) (Math.min(width, height) / 6.5f);
                    case 0 -> radius = (int) (Math.min(width, height) / 2f);
                    case 2, 5 -> radius = (int) (Math.min(width, height) / 8f);
                }
                break;
            }
            case 2: {
                switch (variant) {
                    case 0 -> {
                        // weights is indexed by variant, so with useWeights it needs at least
                        // variant + 1 entries. Without it, fixed width fractions apply, so width
                        // 400 gives 40 here.
                        if (weights != null && useWeights) {
                            radius = (int) (width * weights[variant]);
                        } else {
                            radius = (int) (width * 0.1f);
                        }
                    }
                    case 1 -> {
                        if (weights != null && useWeights) {
                            radius = (int) (width * weights[variant]);
                        } else {
                            // Width 400 gives 133.
                            radius = (int) (width / 3f);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void randomizeRotation() {
        switch (style) {
            case 3: {
                // Only style 3 picks a rotation direction: a step of 0.5 either way for each
                // updateAngle call.
                rotationStep = RANDOM.nextBoolean() ? 0.5f : -0.5f;
                break;
            }
        }
    }

    @Override
    public void initStartAngle() {
        switch (style) {
            // Styles 0 and 1 keep whatever angles were already set; the base method is not called.
            case 0, 1: {
                break;
            }
            case 2: {
                switch (variant) {
                    case 0 -> {
                        startAngle = 0f;
                        // End angle falls in [-720, 720), so the spin goes up to two turns in
                        // either direction.
                        endAngle = (RANDOM.nextFloat() * 2f - 1f) * 720f;
                    }
                    case 1 -> {
                        startAngle = 0f;
                        // One full turn in the negative direction.
                        endAngle = -360f;
                    }
                }
                break;
            }
            default:
                super.initStartAngle();
        }
    }

    @Override
    public void initStartPosition() {
        switch (style) {
            case 1: {
                // Start and target are both scaled by half the view size. The target adds a draw
                // with half the start draw's bounds to the start. fromValue and toValue share one
                // draw with range * 0.4 as its upper bound.
                offsetX = randomBetween(-1f, 1f) * halfWidth;
                targetX = randomBetween(-0.5f, 0.5f) * halfWidth + offsetX;
                offsetY = randomBetween(-1f, 1f) * halfHeight;
                targetY = randomBetween(-0.5f, 0.5f) * halfHeight + offsetY;
                fromValue = toValue = randomBetween(0f, range * 0.4f);
                break;
            }
            case 2: {
                switch (variant) {
                    case 0 -> {
                        if (useCenter) {
                            // centerFactorX and centerFactorY move the origin when useCenter is
                            // set; otherwise the particle starts at 0,0.
                            offsetX = halfWidth * centerFactorX;
                            offsetY = halfHeight * centerFactorY;
                        } else {
                            offsetX = 0f;
                            offsetY = 0f;
                        }
                        // Random direction in radians. Sin drives x and cos drives y, so angle 0
                        // points along +y.
                        float angleRad = (float) (RANDOM.nextFloat() * 360 * Math.PI / 180);
                        // Distance is 1.5 times the half-diagonal times startScale: halfWidth 300,
                        // halfHeight 400 and startScale 1 give 750. initScale must run first for
                        // its current scale to count.
                        float distance = (float) Math.hypot(halfWidth, halfHeight) * startScale * 1.5f;
                        targetX = offsetX + (float) (distance * Math.sin(angleRad));
                        targetY = offsetY + (float) (distance * Math.cos(angleRad));
                    }
                    case 1 -> {
                        // Offset and target coincide, so variant 1 never moves.
                        if (useCenter) {
                            offsetX = halfWidth * centerFactorX;
                            offsetY = halfHeight * centerFactorY;
                            targetX = halfWidth * centerFactorX;
                            targetY = halfHeight * centerFactorY;
                        } else {
                            offsetX = 0f;
                            offsetY = 0f;
                            targetX = 0f;
                            targetY = 0f;
                        }
                    }
                }
                break;
            }
            default: {
                super.initStartPosition();
                break;
            }
        }
    }

    @Override
    public void initScale() {
        switch (style) {
            // Styles 0 and 1 leave scale untouched.
            case 0, 1: {
                break;
            }
            case 2: {
                switch (variant) {
                    // Start and end are equal, so a variant 0 particle keeps one size for its
                    // whole life.
                    case 0 -> startScale = endScale = LockerUtils.randomFloat(RANDOM, 0.5f, 0.5f);
                    case 1 -> endScale = startScale = 1f;
                }
                break;
            }
            default:
                super.initScale();
        }
    }

    @Override
    public void initRandomOffset() {
        switch (style) {
            case 0: {
                // Start and target x are drawn independently, both scaled by 7/8 of halfWidth;
                // targetX is not relative to offsetX.
                offsetX = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfWidth * 7f / 8f;
                targetX = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfWidth * 7f / 8f;
                break;
            }
            default:
                super.initRandomOffset();
        }
    }

    @Override
    public void initOffset() {
        switch (style) {
            case 0: {
                // offsetY adds offsetX, so initRandomOffset must run first for the new x to count;
                // targetY is relative to the new offsetY.
                offsetY = (ParticleRandom.nextFloat(RANDOM, 2f, 1f)) * (halfHeight) / (2f) + (offsetX);
                targetY = (ParticleRandom.nextFloat(RANDOM, 2f, 1f)) * (halfHeight) / (2f) + (offsetY);
                break;
            }
            default:
                super.initOffset();
        }
    }

    @Override
    public void updateInterpolation() {
        switch (style) {
            case 0, 1: {
                progress = mainInterpolator.getInterpolation(time);
                break;
            }
            case 2: {
                switch (variant) {
                    // Variant 1 is pinned at full progress, so it shows its end state at once.
                    case 1 -> progress = 1f;
                    case 0 -> progress = mainInterpolator.getInterpolation(time);
                }
                break;
            }
            default:
                super.updateInterpolation();
        }
    }

    @Override
    public void updateAngle() {
        switch (style) {
            case 3: {
                switch (variant) {
                    // Variants 0 and 1 never rotate. Variants 2 through 6 add rotationStep and
                    // reset to 0 once past a full turn: at 0.5 per call, the 721st call reaches
                    // 360.5 and wraps.
                    case 0, 1 -> angle = 0f;
                    case 2, 3, 4, 5, 6 -> {
                        angle += rotationStep;
                        if (Math.abs(angle) > 360) {
                            angle = 0f;
                        }
                    }
                }
                break;
            }
            case 0: {
                // Styles 0 and 1 keep angle at zero on every update.
                angle = 0f;
                break;
            }
            case 1: {
                angle = 0f;
                break;
            }
            default:
                super.updateAngle();
        }
    }

    @Override
    public void updatePosition() {
        switch (style) {
            case 0: {
                // The base position update runs first, then the matrix moves to the new posX and
                // posY.
                super.updatePosition();
                translateMatrix(matrix, posX, posY);
                break;
            }
            case 3: {
                switch (variant) {
                    case 0 -> {
                        // Variants 0, 2, 3 and 4 are inset from the (halfWidth, halfHeight)
                        // corner, and 1, 5 and 6 from (-halfWidth, -halfHeight), each by its own
                        // multiple of the scaled half size and radius. For example, halfWidth 500
                        // and a scaled half size of 80 put variant 0 at x = 500 - 70 = 430.
                        posX = halfWidth - toScaled(getHalfSize()) * 7f / 8f;
                        posY = halfHeight - toScaledY(getRadius());
                    }
                    case 1 -> {
                        posX = -halfWidth + toScaled(getHalfSize()) * 7f / 8f;
                        posY = -halfHeight + toScaledY(getRadius());
                    }
                    case 2 -> {
                        posX = halfWidth - toScaled(getHalfSize()) * 3f / 2f;
                        posY = halfHeight - toScaledY(getRadius()) * 3f;
                    }
                    case 3 -> {
                        posX = halfWidth - toScaled(getHalfSize()) * 1.2f;
                        posY = halfHeight - toScaledY(getRadius()) * 4f;
                    }
                    case 4 -> {
                        posX = halfWidth - toScaled(getHalfSize()) * 7f / 2f;
                        posY = halfHeight - toScaledY(getRadius()) * 3f / 2f;
                    }
                    case 5 -> {
                        posX = -halfWidth + toScaled(getHalfSize()) * 0.8f;
                        posY = -halfHeight + toScaledY(getRadius()) * 3f;
                    }
                    case 6 -> {
                        posX = -halfWidth + toScaled(getHalfSize());
                        posY = -halfHeight + toScaledY(getRadius()) * 1.2f;
                    }
                }
                break;
            }
            default:
                super.updatePosition();
        }
    }

    @Override
    public void updateAlpha() {
        switch (style) {
            case 0: {
                // Style 0 keeps alpha as it was, styles 1 and 3 stay fully opaque, and only other
                // styles use the base update.
                break;
            }
            case 1: {
                alpha = 1f;
                break;
            }
            case 3: {
                alpha = 1f;
                break;
            }
            default:
                super.updateAlpha();
        }
    }

    @Override
    public void initInterpolators() {
        switch (style) {
            case 0: {
                // One linear instance serves four roles; style 0 leaves angleInterpolator as it
                // was.
                LinearInterpolator lin = new LinearInterpolator();
                sizeInterpolator = lin;
                alphaInterpolator = lin;
                positionInterpolator = lin;
                scaleInterpolator = lin;
                mainInterpolator = new CubicInterpolator(1 / 8f, 3f / 4f);
                break;
            }
            case 1: {
                LinearInterpolator lin = new LinearInterpolator();
                sizeInterpolator = lin;
                alphaInterpolator = lin;
                // Of the styles handled here, only style 1 sets angleInterpolator.
                angleInterpolator = lin;
                positionInterpolator = lin;
                scaleInterpolator = lin;
                mainInterpolator = new KeyframeAnimator(0, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0.5f, 1.5f, 0f);
                break;
            }
            case 2: {
                sizeInterpolator = new DecelerateInterpolator();
                // Size and alpha share one decelerating instance.
                alphaInterpolator = sizeInterpolator;
                positionInterpolator = new LinearInterpolator();
                scaleInterpolator = new LinearInterpolator();
                mainInterpolator = new CubicInterpolator(0, 1 / 8f);
                break;
            }
            default:
                super.initInterpolators();
        }
    }

    @Override
    public void initDurations() {
        switch (style) {
            case 0: {
                // Style 0 always overwrites the range; styles 1 and 2 fill in defaults only when a
                // bound is zero.
                minDuration = 8000;
                maxDuration = 16000;
                break;
            }
            case 1: {
                if (maxDuration == 0 || minDuration == 0) {
                    minDuration = 4000;
                    maxDuration = 8000;
                }
                break;
            }
            case 2: {
                switch (variant) {
                    case 0 -> {
                        if (maxDuration == 0 || minDuration == 0) {
                            minDuration = 8000;
                            maxDuration = 16000;
                        }
                    }
                    case 1 -> {
                        if (maxDuration == 0 || minDuration == 0) {
                            // Equal bounds give variant 1 a constant duration of 20000.
                            minDuration = 20000;
                            maxDuration = 20000;
                        }
                    }
                }
                break;
            }
            default:
                super.initDurations();
        }
    }

    @Override
    public boolean isLooping() {
        switch (style) {
            case 2: {
                // Styles 2 and 3 always loop; other styles use the base answer.
                return true;
            }
            case 3: {
                return true;
            }
            default:
                return super.isLooping();
        }
    }

    @Override
    public final boolean isFinished() {
        return switch (style) {
            // Styles 0 and 1 finish only once elapsed passes duration, and style 2 as soon as it
            // reaches it. Style 3 and any other style never report finished here.
            case 0 -> elapsed > duration;
            case 1 -> elapsed > duration;
            case 2 -> elapsed >= duration;
            default -> false;
        };
    }
}
