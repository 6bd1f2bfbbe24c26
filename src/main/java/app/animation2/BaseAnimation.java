package app.animation2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * One particle of a live effect. It lives in a box centred on the screen, y pointing up, in px
 * (halfWidth/halfHeight to either side). start() sets it up through the init hooks, update() moves
 * it on through the update hooks; when isFinished() it starts over if isLooping(), else it is done.
 *
 * <p>The particle classes come in three families that keep their motion in different fields:
 * <ul>
 * <li>spread particles (origin → target within spreadX/spreadY; drawn at drawX/drawY, turned by
 * angle and rotation, sized by size, faded by interpolated/easedProgress),</li>
 * <li>range particles (start → end within rangeX/rangeY/rangeZ at progress; drawn at
 * currentX/currentY/currentZ with scale, rotation and alpha),</li>
 * <li>indicators (offset → target at time; drawn at posX/posY, faded by progress, sized by value,
 * tinted by colors[colorIndex]).</li>
 * </ul>
 * Every hook has a default here; the families override the ones they need. The outputs
 * (outX, outY, outScale, outRotation, outAlpha) are resolved after each update.
 *
 * <p>Constructor data: colors (ARGB, indicators), imageWidths and imageHeights (px of the
 * pictures the particle can show); the longer form also takes the particle's pattern (which
 * picture or layout it uses), the list of patterns of its effect and whether it loops.
 */
public abstract class BaseAnimation {

    public static final Random RANDOM = new Random();

    public static final int FAMILY_SPREAD = 0;
    public static final int FAMILY_RANGE = 1;
    public static final int FAMILY_INDICATOR = 2;

    // ---- constructor data ----
    public int[] colors;
    public int[] imageWidths;
    public int[] imageHeights;
    public int[] patterns;
    public int pattern;
    public int pathType;
    public int variant;
    public boolean looping;

    // ---- box and time ----
    public int width;
    public int height;
    public int viewWidth;
    public int viewHeight;
    public float halfWidth;
    public float halfHeight;
    public int elapsed;
    public int duration;
    public int minDuration;
    public int maxDuration;
    public float fraction;
    public float timeFraction;
    public float time;
    public float progress;
    public float interpolated;
    public float easedProgress;
    public boolean finished;

    // ---- configuration (custom layouts and ranges; 0 or false when unset) ----
    public boolean customLayout;
    public boolean symmetric;
    public boolean leftEdge;
    public boolean limited;
    public boolean mirrored;
    public boolean useCustomRange;
    public boolean sameEndPosition;
    public boolean sameEndScale;
    public boolean sameEndDepth;
    public boolean useWeights;
    public boolean useCenter;
    public float[] sizeFactors;
    public float[] scaleFactors;
    public float[] weights;
    public float minStartX;
    public float maxStartX;
    public float minStartY;
    public float maxStartY;
    public float minEndX;
    public float maxEndX;
    public float minEndY;
    public float maxEndY;
    public float startXMin;
    public float startXMax;
    public float startYMin;
    public float startYMax;
    public float startZMin;
    public float startZMax;
    public float endXMin;
    public float endXMax;
    public float endYMin;
    public float endYMax;
    public float endZMin;
    public float endZMax;
    public float startScaleMin;
    public float startScaleMax;
    public float endScaleMin;
    public float endScaleMax;
    public float minSpeed;
    public float maxSpeed;
    public float minAltSpeed;
    public float maxAltSpeed;
    public float sizeRange;
    public float range;
    public float centerFactorX;
    public float centerFactorY;
    public String alphaInterpolatorName;

    // ---- spread particles ----
    public float spreadX;
    public float spreadY;
    public float originX;
    public float originY;
    public float targetX;
    public float targetY;
    public float driftX;
    public float driftY;
    public float deltaX;
    public float deltaY;
    public float deltaScale;
    public float drawX;
    public float drawY;
    public float velocityX;
    public float velocityY;
    public float initialVelocityX;
    public float initialVelocityY;
    public float directionX = 1f;
    public float directionY = 1f;
    public float wobble;
    public float angle;
    public float angularVelocity;
    public float rotationSpeed;
    public float tiltX;
    public float tiltY;
    public float sizeX;
    public float sizeY;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public int radius;
    public int pathSizeX;
    public int pathSizeY;
    public int edgeHit;
    public PointF pivot = new PointF();

    // ---- range particles ----
    public float rangeX;
    public float rangeY;
    public float rangeZ;
    public float startX;
    public float startY;
    public float startZ;
    public float endX;
    public float endY;
    public float endZ;
    public float currentX;
    public float currentY;
    public float currentZ;
    public float startScale = 1f;
    public float endScale = 1f;
    public float scale = 1f;
    public float startRotation;
    public float endRotation;
    public float rotation;
    public float axisX;
    public float axisY;
    public float axisZ = 1f;

    // ---- indicators ----
    public float offsetX;
    public float offsetY;
    public float posX;
    public float posY;
    public float startAngle;
    public float endAngle;
    public float fromValue;
    public float toValue;
    public float value;
    public float offset;
    public float intensity = 1f;
    public float rotationStep;
    public int colorIndex;
    public Matrix matrix = new Matrix();

    // ---- shared look ----
    public float size = 1f;
    public float alpha = 1f;

    public Interpolator xInterpolator;
    public Interpolator yInterpolator;
    public Interpolator zInterpolator;
    public Interpolator scaleInterpolator;
    public Interpolator sizeInterpolator;
    public Interpolator rotationInterpolator;
    public Interpolator angleInterpolator;
    public Interpolator alphaInterpolator;
    public Interpolator progressInterpolator;
    public Interpolator positionInterpolator;
    public Interpolator mainInterpolator;

    // ---- resolved outputs (screen px, y down) ----
    public float outX;
    public float outY;
    public float outScale = 1f;
    public float outRotation;
    public float outAlpha = 1f;
    public float outTiltX;
    public float outTiltY;
    public boolean outMirrored;

    public BaseAnimation(int[] colors, int[] imageWidths, int[] imageHeights) {
        this.colors = colors;
        this.imageWidths = imageWidths;
        this.imageHeights = imageHeights;
    }

    public BaseAnimation(int[] colors, int[] imageWidths, int[] imageHeights, int pattern, int[] patterns, boolean looping) {
        this(colors, imageWidths, imageHeights);
        this.pattern = pattern;
        this.pathType = pattern;
        this.variant = pattern;
        this.patterns = patterns;
        this.looping = looping;
    }

    /** The family this particle class belongs to (see the class comment). */
    public int family() {
        if (this instanceof CurveParticle || this instanceof JitterParticle || this instanceof PathParticle
                || this instanceof TypedParticle) {
            return FAMILY_RANGE;
        }
        if (this instanceof PathIndicator || this instanceof RotatingIndicator || this instanceof StyledIndicator) {
            return FAMILY_INDICATOR;
        }
        return FAMILY_SPREAD;
    }

    // ---- random helpers ----

    /** Uniform in [min, max). */
    public static float randomBetween(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    public float randomRange(float min, float max) {
        return randomBetween(min, max);
    }

    public static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    public static float interpolate(float from, float to, float fraction) {
        return lerp(from, to, fraction);
    }

    // ---- size helpers ----

    /** Width in px of the picture this particle shows (0 when unknown). */
    public int countX() {
        return pick(imageWidths);
    }

    public int countY() {
        return pick(imageHeights);
    }

    private int pick(int[] values) {
        if (values == null || values.length == 0) {
            return radius * 2;
        }
        return values[Math.floorMod(pattern, values.length)];
    }

    /** Half of a length in px: how far the particle reaches from its centre. */
    public float spanX(int px) {
        return px / 2f;
    }

    public float spanY(int px) {
        return px / 2f;
    }

    public float spanX() {
        return spanX(countX());
    }

    public float spanY() {
        return spanY(countY());
    }

    /** A length along x, no longer than the box's half width. */
    public float fitX(float value) {
        return Math.min(value, halfWidth);
    }

    public float fitY(float value) {
        return Math.min(value, halfHeight);
    }

    /** A configured share of the spread as used for positions. */
    public float fractionOf(float value) {
        return value;
    }

    public int toScaled(int px) {
        return px;
    }

    public int toScaledY(int px) {
        return px;
    }

    /** Below this y the particle is out of the box at the bottom. */
    public float bottomLimit() {
        return -halfHeight - spanY();
    }

    public float getMinY() {
        return -rangeY - spanY();
    }

    public float getLowerBound() {
        return -halfHeight - getHalfSize();
    }

    public int getRadius() {
        return radius;
    }

    public int getHalfSize() {
        return countX() / 2;
    }

    public void setPosition(PointF point, float x, float y) {
        point.set(x, y);
    }

    /** Sets matrix to the screen translation of the box point (x, y). */
    public void translateMatrix(Matrix matrix, float x, float y) {
        matrix.setTranslate(halfWidth + x, halfHeight - y);
    }

    // ---- life cycle ----

    /** Sets the particle up in a box of the given size and starts it. */
    public void start(int width, int height) {
        this.width = width;
        this.height = height;
        viewWidth = width;
        viewHeight = height;
        halfWidth = width / 2f;
        halfHeight = height / 2f;
        spreadX = halfWidth;
        spreadY = halfHeight;
        rangeX = halfWidth;
        rangeY = halfHeight;
        rangeZ = Math.min(width, height) / 2f;
        if (sizeRange == 0f) {
            sizeRange = Math.min(width, height) / 10f;
        }
        if (range == 0f) {
            range = sizeRange;
        }
        elapsed = 0;
        duration = 0;
        finished = false;
        randomizeVariant();
        init();
        initPoints();
        initInterpolators();
        initDurations();
        initDuration();
        if (duration <= 0) {
            chooseDuration();
        }
        computeRadius();
        initSize();
        resetSize();
        initScale();
        resetScale();
        initMotion();
        initAlpha();
        resetValues();
        resolve();
    }

    private void chooseDuration() {
        int min = Math.max(1, Math.min(minDuration, maxDuration));
        int max = Math.max(min, Math.max(minDuration, maxDuration));
        duration = min + (max > min ? RANDOM.nextInt(max - min + 1) : 0);
    }

    /** Where the particle goes and how it turns; run at the start and at every restart. */
    private void initMotion() {
        initStart();
        initPositions();
        initSpread();
        initFall();
        randomizeDirection();
        initPosition();
        initPositionX();
        initPositionY();
        initPositionZ();
        initStartPosition();
        initOffset();
        initRandomOffset();
        initDelta();
        initVelocity();
        initStartAngle();
        initRotation();
        initRotationAxis();
        initRandomAngle();
        resetRotation();
        randomizeRotation();
        drawX = originX;
        drawY = originY;
        currentX = startX;
        currentY = startY;
        currentZ = startZ;
        posX = offsetX;
        posY = offsetY;
    }

    /** Starts the particle over after it finished (looping particles). */
    public void restart() {
        randomizeState();
        resetState();
        finished = false;
        timeFraction = 0f;
        time = 0f;
        progress = 0f;
        initMotion();
        resolve();
    }

    /** Moves the particle on by deltaMillis; false once it has finished and does not loop. */
    public boolean update(long deltaMillis) {
        if (finished) {
            return false;
        }
        elapsed += (int) deltaMillis;
        fraction = duration > 0 ? Math.min(1f, elapsed / (float) duration) : 1f;
        timeFraction = fraction;
        time = fraction;
        progress = fraction;

        interpolated = -1f;
        easedProgress = -1f;
        applyInterpolation();
        float envelope = interpolated >= 0f ? interpolated : easedProgress >= 0f ? easedProgress : 1f;
        interpolated = envelope;
        easedProgress = envelope;
        updateInterpolation();
        advanceFrame();

        updatePosition();
        updateAngle();
        updateRotation();
        updateScale();
        updateAlpha();
        resolve();
        recordPosition(new float[]{outX - halfWidth, halfHeight - outY});

        if (isFinished()) {
            if (isLooping()) {
                restart();
            } else {
                finished = true;
                return false;
            }
        }
        return true;
    }

    /** The drawing outputs from the family's fields. */
    public void resolve() {
        float x;
        float y;
        switch (family()) {
            case FAMILY_RANGE: {
                x = currentX;
                y = currentY;
                float depth = rangeZ > 0 ? 1f - 0.5f * currentZ / rangeZ : 1f;
                outScale = scale * depth * Math.max(getFactorX(), getFactorY()) * sizeScale(size);
                outRotation = rotation;
                outAlpha = alpha;
                outTiltX = is3dRotate() ? axisX * rotation : 0f;
                outTiltY = is3dRotate() ? axisY * rotation : 0f;
                break;
            }
            case FAMILY_INDICATOR: {
                x = posX;
                y = posY;
                float grow = lerp(startScale, endScale, scaleInterpolator != null ? scaleInterpolator.getInterpolation(time) : time);
                outScale = grow * (value > 0f ? sizeScale(value) : 1f);
                outRotation = angle + rotation;
                outAlpha = alpha * progress * intensity;
                outTiltX = 0f;
                outTiltY = 0f;
                break;
            }
            default: {
                x = drawX;
                y = drawY;
                float grow = deltaScale != 0f
                        ? (endScale - deltaScale) + deltaScale * (scaleInterpolator != null ? scaleInterpolator.getInterpolation(fraction) : fraction)
                        : 1f;
                float sized = sizeX > 0f ? sizeScale(sizeX) : sizeScale(size);
                outScale = scaleX * grow * sized;
                outRotation = angle + rotation;
                outAlpha = alpha * interpolated;
                outTiltX = tiltX * fraction;
                outTiltY = tiltY * fraction;
                break;
            }
        }
        if (isLimited()) {
            x = Math.max(-halfWidth, Math.min(halfWidth, x));
            y = Math.max(-halfHeight, Math.min(halfHeight, y));
        }
        outX = halfWidth + x;
        outY = halfHeight - y;
        outAlpha = Math.max(0f, Math.min(1f, outAlpha));
        outMirrored = isAtLeftEdge() || mirrored;
    }

    /** A size below 8 is a factor of the picture; a larger one is a length in px. */
    private float sizeScale(float value) {
        if (value <= 0f) {
            return 1f;
        }
        if (value < 8f) {
            return value;
        }
        int px = Math.max(countX(), countY());
        return px > 0 ? value / px : 1f;
    }

    // ---- init hooks ----

    public void init() {
    }

    public void initPoints() {
    }

    public void randomizeVariant() {
    }

    public void initInterpolators() {
        LinearInterpolator linear = new LinearInterpolator();
        xInterpolator = linear;
        yInterpolator = linear;
        zInterpolator = linear;
        scaleInterpolator = linear;
        sizeInterpolator = linear;
        rotationInterpolator = linear;
        angleInterpolator = linear;
        positionInterpolator = linear;
        alphaInterpolator = linear;
    }

    /** Default bounds when none are configured (a zero in either counts as unset). */
    public void initDurations() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 3000;
            maxDuration = 6000;
        }
    }

    /** Picks the duration within the bounds. */
    public void initDuration() {
        chooseDuration();
    }

    public void computeRadius() {
        radius = Math.min(width, height) / 10;
    }

    public void initSize() {
    }

    public void resetSize() {
        size = 1f;
    }

    public void initScale() {
        scaleX = 1f;
        scaleY = 1f;
    }

    public void resetScale() {
        scaleX = 1f;
        scaleY = 1f;
    }

    /** Offsets the particle carries along its path (none by default). */
    public void initStart() {
    }

    /** A spread particle crosses the box from a random point of its left to one of its right. */
    public void initPositions() {
        if (family() != FAMILY_SPREAD) {
            return;
        }
        originX = -spreadX;
        targetX = spreadX;
        originY = randomBetween(-spreadY, spreadY);
        targetY = randomBetween(-spreadY, spreadY);
    }

    public void initSpread() {
    }

    public void initFall() {
    }

    public void randomizeDirection() {
        directionX = RANDOM.nextBoolean() ? 1f : -1f;
        directionY = RANDOM.nextBoolean() ? 1f : -1f;
    }

    /** A range particle falls from the top of its range to the bottom at a random x. */
    public void initPosition() {
        if (family() != FAMILY_RANGE) {
            return;
        }
        startX = randomBetween(-rangeX, rangeX);
        endX = startX;
        startY = rangeY;
        endY = -rangeY;
    }

    public void initPositionX() {
    }

    public void initPositionY() {
    }

    public void initPositionZ() {
    }

    /** An indicator falls from the top of the box to the bottom at a random x. */
    public void initStartPosition() {
        if (family() != FAMILY_INDICATOR) {
            return;
        }
        offsetX = randomBetween(-halfWidth, halfWidth);
        targetX = offsetX;
        offsetY = halfHeight;
        targetY = -halfHeight;
    }

    public void initOffset() {
    }

    public void initRandomOffset() {
    }

    public void initDelta() {
        deltaX = endX - startX;
        deltaY = endY - startY;
        deltaScale = endScale - startScale;
    }

    public void initVelocity() {
        velocityX = initialVelocityX;
        velocityY = initialVelocityY;
    }

    public void initStartAngle() {
        startAngle = 0f;
        endAngle = 0f;
    }

    public void initRotation() {
        startRotation = 0f;
        endRotation = 0f;
    }

    public void initRotationAxis() {
        axisX = 0f;
        axisY = 0f;
        axisZ = 1f;
    }

    public void initRandomAngle() {
    }

    public void resetRotation() {
        rotation = 0f;
        rotationSpeed = 0f;
    }

    public void randomizeRotation() {
    }

    public void initAlpha() {
    }

    public void resetValues() {
        offset = 0f;
        intensity = 1f;
    }

    /** Before a restart: a new duration within the bounds. */
    public void randomizeState() {
        chooseDuration();
    }

    public void resetState() {
        elapsed = 0;
        fraction = 0f;
    }

    // ---- update hooks ----

    public void applyInterpolation() {
        float value = progressInterpolator != null ? progressInterpolator.getInterpolation(fraction) : 1f;
        interpolated = value;
        easedProgress = value;
    }

    public void updateInterpolation() {
        if (mainInterpolator != null) {
            progress = mainInterpolator.getInterpolation(time);
        }
    }

    public void advanceFrame() {
    }

    /** Whether the spread particle follows a straight path (else it moves by its velocity). */
    public boolean usesLinearPath() {
        return true;
    }

    /** Moves the particle along its family's path. */
    public void updatePosition() {
        switch (family()) {
            case FAMILY_RANGE: {
                currentX = lerp(startX, endX, at(xInterpolator, progress));
                currentY = lerp(startY, endY, at(yInterpolator, progress));
                currentZ = lerp(startZ, endZ, at(zInterpolator, progress));
                break;
            }
            case FAMILY_INDICATOR: {
                float t = at(positionInterpolator, time);
                posX = lerp(offsetX, targetX, t);
                posY = lerp(offsetY, targetY, t);
                break;
            }
            default: {
                if (usesLinearPath()) {
                    drawX = lerp(originX, targetX, at(xInterpolator, fraction)) + driftX * fraction + startX + deltaX * fraction;
                    drawY = lerp(originY, targetY, at(yInterpolator, fraction)) + driftY * fraction + startY + deltaY * fraction;
                } else {
                    drawX += velocityX;
                    drawY += velocityY;
                }
                break;
            }
        }
    }

    private static float at(Interpolator interpolator, float t) {
        return interpolator != null ? interpolator.getInterpolation(t) : t;
    }

    /** Spins by angularVelocity (degrees a second), turns by rotationSpeed; indicators go from startAngle to endAngle. */
    public void updateAngle() {
        if (family() == FAMILY_INDICATOR) {
            angle = lerp(startAngle, endAngle, at(angleInterpolator, time));
            return;
        }
        float seconds = elapsed / 1000f;
        angle = angularVelocity * seconds;
        if (rotationSpeed != 0f) {
            rotation = rotationSpeed * seconds;
        }
    }

    /** A range particle turns from startRotation to endRotation. */
    public void updateRotation() {
        if (family() == FAMILY_RANGE) {
            rotation = lerp(startRotation, endRotation, at(rotationInterpolator, progress));
        }
    }

    public void updateScale() {
        if (family() == FAMILY_RANGE) {
            scale = lerp(startScale, endScale, at(scaleInterpolator, progress));
        }
    }

    /** A range particle fades by its alpha curve; the others keep their alpha. */
    public void updateAlpha() {
        if (family() == FAMILY_RANGE) {
            alpha = alphaInterpolator != null ? alphaInterpolator.getInterpolation(progress) : 1f;
        }
    }

    /** Keeps where the particle was drawn (box coordinates). */
    public void recordPosition(float[] position) {
        if (family() == FAMILY_SPREAD) {
            currentX = position[0];
            currentY = position[1];
        }
    }

    // ---- questions ----

    public boolean isFinished() {
        return elapsed >= duration;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isRotating() {
        return false;
    }

    public boolean isAtLeftEdge() {
        return false;
    }

    public boolean isAtTopEdge() {
        return false;
    }

    public boolean isInsideX() {
        return true;
    }

    public boolean isLimited() {
        return false;
    }

    public boolean is3dRotate() {
        return false;
    }

    public boolean isBezier() {
        return false;
    }

    public boolean isMatrix() {
        return false;
    }

    public float getFactorX() {
        return 1f;
    }

    public float getFactorY() {
        return 1f;
    }
}
