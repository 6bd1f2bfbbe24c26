package interpolator;

import android.view.animation.Interpolator;

/**
 * Piecewise curve through evenly spaced key values: with n values, segment i covers
 * [i/(n-1), (i+1)/(n-1)] and runs from values[i] to values[i+1]. Each segment is linear unless an
 * interpolator is set for it, which then shapes the progress inside that segment.
 */
public class KeyframeAnimator implements Interpolator {
    public final float[] values;
    /** One entry per segment; a null entry keeps that segment linear. */
    public final Interpolator[] interpolators;

    public KeyframeAnimator(float... values) {
        if (values.length < 2) {
            throw new IllegalArgumentException("at least two key values are needed");
        }
        this.values = values;
        this.interpolators = new Interpolator[values.length - 1];
    }

    /** Shapes segment index; out-of-range indexes are ignored. */
    public void addInterpolator(Interpolator interpolator, int index) {
        if (index >= 0 && index < interpolators.length) {
            interpolators[index] = interpolator;
        }
    }

    @Override
    public float getInterpolation(float input) {
        int segments = values.length - 1;
        float t = Math.max(0f, Math.min(1f, input));
        float position = t * segments;
        int index = Math.min((int) position, segments - 1);
        float fraction = position - index;
        Interpolator shape = interpolators[index];
        if (shape != null) {
            fraction = shape.getInterpolation(fraction);
        }
        return values[index] + (values[index + 1] - values[index]) * fraction;
    }
}
