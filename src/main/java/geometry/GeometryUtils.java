package geometry;

/** Plane geometry for particles. */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    /** The direction from (x1, y1) to (x2, y2) in degrees, counter-clockwise from the x axis. */
    public static float getAngle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
