/*
 * Makes a particle that travels from y equal to rangeY to y equal to minus rangeY along the point
 * that BezierPath computes from a start point, an end point and two control points. init creates
 * the four PointF objects after super.init(). initPositionX and initPositionY then write their
 * coordinates in place and relink the control points into pathInterpolator. updatePosition takes x
 * and y from the path and interpolates only the depth. The particle ends at its duration or as
 * soon as it passes below getMinY.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import interpolator.BezierPath;
import interpolator.CubicInterpolator;

/**
 * The particle to move in a given path.
 */
public final class PathParticle extends BaseAnimation {

    /**
     * These endpoints are passed to BezierPath.getPoint on every frame; their coordinates mirror
     * startX, startY, endX and endY.
     */
    public PointF startPoint;
    public PointF endPoint;
    public PointF controlPointA;
    public PointF controlPointB;
    public BezierPath pathInterpolator;

    public PathParticle(int[] pCenterX, int[] pCenterY, int[] pRadius) {
        super(pCenterX, pCenterY, pRadius);
    }

    @Override
    public final void init() {
        super.init();
        startPoint = new PointF();
        endPoint = new PointF();
        // The control points start at opposite corners of the range, and initPositionX replaces
        // both coordinates with random values.
        controlPointA = new PointF(-rangeX, rangeY);
        controlPointB = new PointF(rangeX, -rangeY);
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new DecelerateInterpolator();
        yInterpolator = new LinearInterpolator();
        // Depth, scale and rotation share the linear instance. updatePosition in this class takes
        // x from the path, not from xInterpolator.
        zInterpolator = yInterpolator;
        scaleInterpolator = yInterpolator;
        rotationInterpolator = yInterpolator;

        pathInterpolator = new BezierPath(controlPointA, controlPointB);
        alphaInterpolator = new CubicInterpolator(0.083333336F, 1.0F);
    }

    @Override
    public final void initDuration() {
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 6000;
            maxDuration = 12000;
        }
    }

    @Override
    public final void initRotation() {
        startRotation = 0;
        // The particle spins by a random amount from 0 up to, but not including, 720 degrees over
        // its lifetime.
        endRotation = RANDOM.nextFloat() * 720.0F;
    }

    @Override
    public final void initPositionY() {
        startY = rangeY;
        endY = -rangeY;

        // The start and end of the path mirror startY and endY, so the path runs across the whole
        // vertical range.
        startPoint.y = rangeY;
        endPoint.y = endY;
    }

    @Override
    public final void initPositionZ() {
        startZ = randomRange(startZMin, startZMax) * rangeZ;
        // When sameEndDepth is set, the depth stays constant; otherwise the end depth is drawn
        // separately.
        if (sameEndDepth) {
            endZ = startZ;
        } else {
            endZ = randomRange(endZMin, endZMax) * rangeZ;
        }
        // When both depths come out as 0, one value from randomRange(0, rangeZ) is used for both
        // ends.
        if (startZ == 0 && endZ == 0) {
            startZ = randomRange(0, rangeZ);
            endZ = startZ;
        }
    }

    @Override
    public final void initScale() {
        startScale = 1;
        endScale = startScale;
    }

    @Override
    public final void initPositionX() {
        Random random = RANDOM;
        startX = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
        // endX is offset from startX by a second random multiple of rangeX, which sets the
        // sideways drift.
        endX = startX + ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
        startPoint.x = startX;
        endPoint.x = endX;

        controlPointA.x = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
        controlPointA.y = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeY;

        controlPointB.x = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeX;
        controlPointB.y = ParticleRandom.nextFloat(random, 2.0F, 1.0F) * rangeY;
        // This points the path at these PointF objects, so it reads the coordinates chosen just
        // above.
        pathInterpolator.controlPointA = controlPointA;
        pathInterpolator.controlPointB = controlPointB;
    }

    @Override
    public final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(progress);
    }

    @Override
    public final boolean isFinished() {
        // Uses greater than or equal, so the frame where elapsed reaches duration already counts
        // as finished.
        return elapsed >= duration || currentY < getMinY();
    }

    @Override
    public final void updatePosition() {
        // x and y come only from the path, so xInterpolator and yInterpolator have no effect on
        // them here.
        PointF pp = pathInterpolator.getPoint(progress, startPoint, endPoint);
        currentX = pp.x;
        currentY = pp.y;
        // Depth is interpolated only when a z interpolator exists; initInterpolators in this class
        // always sets one.
        if (zInterpolator != null) {
           float fraction = zInterpolator.getInterpolation(progress);
            currentZ = lerp(startZ, endZ, fraction);
        }
    }
}
