package interpolator;

import android.view.animation.Interpolator;

/**
 * Ease in and out of the given power: slow at both ends, fastest in the middle (power 2 is the
 * quadratic ease, 3 the cubic one).
 */
public class EaseInterpolator implements Interpolator {
    public final int power;

    public EaseInterpolator(int power) {
        this.power = Math.max(1, power);
    }

    @Override
    public float getInterpolation(float input) {
        float t = Math.max(0f, Math.min(1f, input));
        if (t < 0.5f) {
            return (float) (Math.pow(2 * t, power) / 2);
        }
        return (float) (1 - Math.pow(2 * (1 - t), power) / 2);
    }
}
