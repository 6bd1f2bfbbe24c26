/*
 * Converts an elliptical arc into cubic Bezier segments appended to an android Path. The arc is
 * given by its end points, its radii, an x-axis rotation in degrees, and the large-arc and sweep
 * flags. addArc maps both end points into a unit-circle frame, finds the center, and measures the
 * signed sweep. It then splits the sweep into equal pieces of at most π/4 and emits one cubicTo
 * per piece. Only cubicTo is used, so the path's current point should already be (x1, y1).
 */
package app.support;

import android.graphics.Path;

/**
 * Holds one path command with its parameters, and converts elliptical arcs into
 * cubic Bezier curves.
 */
public final class ArcPathBuilder {

    /** Command character. */
    public char command;

    /** Parameters of the command. */
    public float[] points;

    /**
     * Appends an elliptical arc from (x1, y1) to (x2, y2) to {@code path} as a series
     * of cubic Bezier curves. Radii too small to reach the end point are scaled up.
     */
    @SuppressWarnings({"checkstyle:ParameterNumber", "MagicNumber"})
    public static void addArc(
            final Path path,
            final float x1,
            final float y1,
            final float x2,
            final float y2,
            final float radiusX,
            final float radiusY,
            final float angle,
            final boolean largeArcFlag,
            final boolean sweepFlag) {

        double angleRad = Math.toRadians(angle);
        double cosA = Math.cos(angleRad);
        double sinA = Math.sin(angleRad);

        // Rotates the start point by -angle and divides by the radii, so the ellipse becomes a
        // unit circle; the end point gets the same mapping next.
        double x0 = x1 * cosA + y1 * sinA;
        double y0 = -x1 * sinA + y1 * cosA;
        x0 /= radiusX;
        y0 /= radiusY;

        double x1t = (y2 * sinA + x2 * cosA) / radiusX;
        double y1t = (y2 * cosA + -x2 * sinA) / radiusY;

        double dx = x0 - x1t;
        double dy = y0 - y1t;
        double mx = (x0 + x1t) / 2.0;
        double my = (y0 + y1t) / 2.0;
        double dSquared = dx * dx + dy * dy;
        // Coincident end points leave the path unchanged.
        if (dSquared == 0.0) {
            return;
        }

        // This is the squared ratio of the midpoint-to-center distance to the chord length on the
        // unit circle; a negative value means the chord is longer than the diameter 2.
        double scaleSquared = 1.0 / dSquared - 0.25;
        if (scaleSquared < 0.0) {
            // Radii are scaled so the chord becomes 1.99999, just under the diameter, and the
            // retry then takes the positive branch; e.g. d = 4 gives a factor of about 2.00001.
            float scaleF = (float) (Math.sqrt(dSquared) / 1.99999);
            addArc(
                    path,
                    x1,
                    y1,
                    x2,
                    y2,
                    radiusX * scaleF,
                    radiusY * scaleF,
                    angle,
                    largeArcFlag,
                    sweepFlag);
            return;
        }

        double scale = Math.sqrt(scaleSquared);
        dx *= scale;
        dy *= scale;
        // Equal flags put the center on one side of the chord and differing flags on the other,
        // which picks one of the two candidate circles.
        double centerX = (largeArcFlag == sweepFlag) ? mx - dy : mx + dy;
        double centerY = (largeArcFlag == sweepFlag) ? my + dx : my - dx;

        double startAngle = Math.atan2((y0 - centerY), (x0 - centerX));
        double endAngle = Math.atan2((y1t - centerY), (x1t - centerX));
        double deltaAngle = endAngle - startAngle;

        // Adds or removes a full turn so the direction matches sweepFlag; e.g. -π/2 with sweepFlag
        // true becomes 3π/2.
        if (sweepFlag != deltaAngle >= 0.0) {
            deltaAngle = deltaAngle > 0.0 ? deltaAngle - 2.0 * Math.PI : deltaAngle + 2.0 * Math.PI;
        }

        centerX *= radiusX;
        centerY *= radiusY;
        double centerXt = centerX * cosA - centerY * sinA;
        double centerYt = centerX * sinA + centerY * cosA;

        // For example, a sweep of 3π/2 gives ceil(6) = 6 segments of π/4.
        int segments = (int) Math.ceil(Math.abs(4.0 * deltaAngle / Math.PI));

        double cosAngle = Math.cos(angleRad);
        double sinAngle = Math.sin(angleRad);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negRadiusX = -(double) radiusX;
        double negRadiusXCos = negRadiusX * cosAngle;
        double radiusYSin = radiusY * sinAngle;
        double dxStartTan = negRadiusXCos * sinStart - radiusYSin * cosStart;
        double negRadiusXSin = negRadiusX * sinAngle;
        double radiusYCos = radiusY * cosAngle;
        double dyStartTan = cosStart * radiusYCos + sinStart * negRadiusXSin;
        double segmentAngle = deltaAngle / segments;

        // Each segment starts where the previous one ended, beginning at the original (x1, y1).
        double startX = x1;
        double startY = y1;
        for (int i = 0; i < segments; i++) {
            double newStartAngle = startAngle + segmentAngle;
            double sinEnd = Math.sin(newStartAngle);
            double cosEnd = Math.cos(newStartAngle);
            double endX = radiusX * cosAngle * cosEnd + centerXt - radiusYSin * sinEnd;
            double endY = radiusYCos * sinEnd + (radiusX * sinAngle * cosEnd + centerYt);
            double dxEndTan = negRadiusXCos * sinEnd - radiusYSin * cosEnd;
            double dyEndTan = cosEnd * radiusYCos + sinEnd * negRadiusXSin;

            double sweep = newStartAngle - startAngle;
            double t = Math.tan(sweep / 2.0);
            // Tangent-length factor for a segment of this sweep; control points lie hx along the
            // start tangent and hx back along the end tangent.
            double hx = (Math.sqrt(t * 3.0 * t + 4.0) - 1.0) * Math.sin(sweep) / 3.0;

            path.cubicTo((float) (dxStartTan * hx + startX), (float) (dyStartTan * hx + startY),
                    (float) (endX - hx * dxEndTan), (float) (endY - hx * dyEndTan), (float) endX, (float) endY);

            // The end point and tangent carry into the next segment, so joins stay smooth.
            startX = endX;
            startY = endY;
            startAngle = newStartAngle;
            dyStartTan = dyEndTan;
            dxStartTan = dxEndTan;
        }
    }
}
