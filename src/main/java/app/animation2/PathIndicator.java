/*
 * Drives a particle that rises from y = halfHeight to y = -halfHeight along a cubic Bezier curve,
 * with randomized start x, end x and control points, while its angle runs from 0 toward a random
 * end. initPoints must run before initInterpolators and initRandomOffset, because those build the
 * BezierPath from the PointF fields it allocates and write into them. Position follows raw time
 * along the curve, while progress comes from the cubic main interpolator.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.BezierPath;
import interpolator.CubicInterpolator;

/**
 * Bezier path indicators.
 */
public final class PathIndicator extends BaseAnimation {

    public BezierPath bezierPath;
    public PointF startPoint;
    public PointF endPoint;
    public PointF controlPoint1;
    public PointF controlPoint2;

    public PathIndicator(final int[] solidColors, final int[] normalColors, final int[] strokeColors) {
        super(solidColors, normalColors, strokeColors);
    }

    @Override
    public final void initStartAngle() {
        startAngle = 0f;
        // End angle falls in [0, 720), so one lifetime spins up to two full turns.
        endAngle = RANDOM.nextFloat() * 360f * 2;
    }

    @Override
    public final void initScale() {
        startScale = endScale = 1f;
    }

    @Override
    public final void initRandomOffset() {
        offsetX = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfWidth;
        targetX = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfWidth + offsetX;
        // startPoint and endPoint mirror the x offsets because updatePosition reads the points,
        // not offsetX and targetX.
        startPoint.x = offsetX;
        endPoint.x = targetX;
        controlPoint1.x = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfWidth;
        controlPoint1.y = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfHeight;
        controlPoint2.x = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfWidth;
        controlPoint2.y = ParticleRandom.nextFloat(RANDOM, 2f, 1f) * halfHeight;
        // Reattaching keeps the BezierPath on the current PointF objects even if initPoints ran
        // again after initInterpolators built it.
        bezierPath.controlPointA = controlPoint1;
        bezierPath.controlPointB = controlPoint2;
    }

    @Override
    public final void initOffset() {
        offsetY = halfHeight;
        targetY = -halfHeight;
        startPoint.y = halfHeight;
        endPoint.y = -halfHeight;
    }

    @Override
    public final void initRandomAngle() {
        // fromValue and toValue are set to the same random angle, so value starts and ends at one
        // angle.
        float angle = randomBetween(0, range);
        fromValue = angle;
        toValue = angle;
    }

    @Override
    public final void updateInterpolation() {
        progress = mainInterpolator.getInterpolation(time);
    }

    @Override
    public final void updatePosition() {
        // Uses time, not the eased progress, so travel along the curve follows the raw clock.
        PointF p = bezierPath.getPoint(time, startPoint, endPoint);
        posX = p.x;
        posY = p.y;
        if (angleInterpolator != null) {
            float fraction = angleInterpolator.getInterpolation(time);
            value = interpolate(fromValue, toValue, fraction);
        }
    }

    @Override
    public final void initPoints() {
        super.initPoints();
        startPoint = new PointF();
        endPoint = new PointF();
        controlPoint1 = new PointF(-halfWidth, halfHeight);
        controlPoint2 = new PointF(halfWidth, -halfHeight);
    }

    @Override
    public final void initInterpolators() {
        sizeInterpolator = new DecelerateInterpolator();
        angleInterpolator = sizeInterpolator;
        LinearInterpolator lin = new LinearInterpolator();
        this.alphaInterpolator = lin;
        this.positionInterpolator = lin;
        this.scaleInterpolator = lin;
        bezierPath = new BezierPath(controlPoint1, controlPoint2);
        mainInterpolator = new CubicInterpolator(1 / 12f, 1f);
    }

    @Override
    public final void initDurations() {
        // Defaults apply only when either bound is zero, so durations set beforehand are kept.
        if (maxDuration == 0 || minDuration == 0) {
            minDuration = 8000;
            maxDuration = 16000;
        }
    }

    @Override
    public final boolean isFinished() {
        // The particle also ends once its vertical position passes getLowerBound, not only when
        // its duration runs out.
        return elapsed >= duration || posY < getLowerBound();
    }
}
