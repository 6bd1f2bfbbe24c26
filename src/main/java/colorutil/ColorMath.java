package colorutil;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.utilities.Hct;

/** Colour arithmetic: WCAG contrast ratio, alpha replacement, HCT to ARGB. */
public final class ColorMath {

    private ColorMath() {
    }

    /** (L1 + 0.05) / (L2 + 0.05) of the lighter over the darker colour; 1 to 21, alpha ignored. */
    public static double contrastRatio(int color1, int color2) {
        double l1 = ColorUtils.calculateLuminance(0xFF000000 | color1);
        double l2 = ColorUtils.calculateLuminance(0xFF000000 | color2);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The ARGB colour of the HCT coordinates (chroma is cut to what the tone allows). */
    public static int toArgb(float hue, float chroma, float tone) {
        return Hct.from(hue, chroma, tone).toInt();
    }
}
