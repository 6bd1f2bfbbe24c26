package interpolator;

import android.view.animation.Interpolator;

/**
 * Fade envelope: rises from 0 to 1 over [0, fadeInEnd], holds 1, and falls back to 0 over
 * [fadeOutStart, 1]. Both ramps follow the cubic smoothstep 3s² − 2s³. A fadeInEnd of 0 starts
 * at 1 and a fadeOutStart of 1 ends at 1.
 */
public class CubicInterpolator implements Interpolator {
    public final float fadeInEnd;
    public final float fadeOutStart;

    /** Symmetric envelope: the same share of the run fades in and fades out. */
    public CubicInterpolator(float fade) {
        this(fade, 1f - fade);
    }

    public CubicInterpolator(float fadeInEnd, float fadeOutStart) {
        this.fadeInEnd = fadeInEnd;
        this.fadeOutStart = fadeOutStart;
    }

    @Override
    public float getInterpolation(float input) {
        if (input < fadeInEnd) {
            return smoothstep(input / fadeInEnd);
        }
        if (input > fadeOutStart) {
            return smoothstep((1f - input) / (1f - fadeOutStart));
        }
        return 1f;
    }

    private static float smoothstep(float s) {
        if (s <= 0f) {
            return 0f;
        }
        if (s >= 1f) {
            return 1f;
        }
        return s * s * (3f - 2f * s);
    }
}
