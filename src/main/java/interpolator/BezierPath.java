package interpolator;

import android.graphics.PointF;

/**
 * Cubic Bezier curve from a start point to an end point through two control points. The control
 * points are shared objects: callers move them between runs.
 */
public class BezierPath {
    public PointF controlPointA;
    public PointF controlPointB;
    private final PointF point = new PointF();

    public BezierPath(PointF controlPointA, PointF controlPointB) {
        this.controlPointA = controlPointA;
        this.controlPointB = controlPointB;
    }

    /**
     * The point at t in [0, 1]. The returned object is reused by the next call, so callers copy
     * its coordinates.
     */
    public PointF getPoint(float t, PointF start, PointF end) {
        float u = 1f - t;
        float b0 = u * u * u;
        float b1 = 3f * u * u * t;
        float b2 = 3f * u * t * t;
        float b3 = t * t * t;
        point.x = b0 * start.x + b1 * controlPointA.x + b2 * controlPointB.x + b3 * end.x;
        point.y = b0 * start.y + b1 * controlPointA.y + b2 * controlPointB.y + b3 * end.y;
        return point;
    }
}
