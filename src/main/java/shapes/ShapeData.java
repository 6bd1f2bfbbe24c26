package shapes;

/**
 * Preset outlines that app.animation.ShapeMorpher blends between: each is 13 points (x, y pairs, 26
 * values) on a unit box centred at 0, taken at the same 13 angles round the centre, so that point k of
 * one preset morphs into point k of another. 0 circle, 1 square, 2 diamond.
 */
public final class ShapeData {
    public static final int POINTS = 13;
    public static final ShapeData[] presets = {new ShapeData(2f), new ShapeData(Float.POSITIVE_INFINITY), new ShapeData(1f)};

    public final float[] coords = new float[POINTS * 2];

    /** The points of |x|^p + |y|^p = 1 (p 2 a circle, 1 a diamond, infinite a square) at each angle. */
    private ShapeData(float p) {
        for (int k = 0; k < POINTS; k++) {
            double angle = 2 * Math.PI * k / POINTS;
            double cos = Math.cos(angle), sin = Math.sin(angle);
            double r = Float.isInfinite(p) ? 1 / Math.max(Math.abs(cos), Math.abs(sin))
                    : 1 / Math.pow(Math.pow(Math.abs(cos), p) + Math.pow(Math.abs(sin), p), 1 / p);
            coords[2 * k] = (float) (r * cos * 0.5);
            coords[2 * k + 1] = (float) (r * sin * 0.5);
        }
    }
}
