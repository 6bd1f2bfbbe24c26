package colorutil;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic: WCAG contrast ratio and alpha replacement. */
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
}
