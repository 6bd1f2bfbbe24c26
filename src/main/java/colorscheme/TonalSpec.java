package colorscheme;

import com.google.android.material.color.utilities.TonalPalette;

import colorutil.HctColor;

/**
 * How one palette follows the seed: its hue (the seed's, turned by hueShift) and its chroma (fixed,
 * or a share of the seed's when chromaIsRatio). tones gives the palette's twelve shades, from
 * tone 99 down to 0.
 */
public final class TonalSpec {
    /** The shades' tones, lightest first. */
    public static final int[] TONES = {99, 95, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0};

    public final float hueShift;
    public final float chroma;
    public final boolean chromaIsRatio;

    public TonalSpec(float hueShift, float chroma, boolean chromaIsRatio) {
        this.hueShift = hueShift;
        this.chroma = chroma;
        this.chromaIsRatio = chromaIsRatio;
    }

    public int[] tones(HctColor seed) {
        double hue = ((seed.hue + hueShift) % 360 + 360) % 360;
        double paletteChroma = chromaIsRatio ? seed.chroma * chroma : chroma;
        TonalPalette palette = TonalPalette.fromHueAndChroma(hue, paletteChroma);
        int[] shades = new int[TONES.length];
        for (int i = 0; i < TONES.length; i++) {
            shades[i] = palette.tone(TONES[i]);
        }
        return shades;
    }
}
