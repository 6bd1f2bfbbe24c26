package colorscheme;

import colorutil.HctColor;

/**
 * The palettes a seed colour gives in one style, for the light or the dark theme: twelve shades
 * each (TonalSpec.TONES), accentPalette from the first accent and neutralPalette from the first
 * neutral.
 */
public final class ColorSchemeSpec {
    public final int seed;
    public final boolean dark;
    public final ColorStyle style;
    public final int[] accentPalette;
    public final int[] neutralPalette;

    public ColorSchemeSpec(int seed, boolean dark, ColorStyle style) {
        this.seed = seed;
        this.dark = dark;
        this.style = style;
        HctColor seedHct = HctColor.fromInt(seed);
        accentPalette = style.coreSpec.accent1.tones(seedHct);
        neutralPalette = style.coreSpec.neutral1.tones(seedHct);
    }

    /** The theme's primary: tone 80 of the accent in the dark theme, tone 40 in the light one. */
    public int primaryAccent() {
        return dark ? accentPalette[3] : accentPalette[7];
    }
}
