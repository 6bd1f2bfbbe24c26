package colorutil;

import com.google.android.material.color.utilities.Hct;

/** A colour with its HCT (hue, chroma, tone) coordinates, read once from Material's Hct. */
public final class HctColor {

    /** The ARGB colour. */
    public final int value;
    /** Hue in degrees, 0 to 360. */
    public final float hue;
    public final float chroma;
    /** Tone (L*), 0 to 100. */
    public final float tone;

    private HctColor(int value, float hue, float chroma, float tone) {
        this.value = value;
        this.hue = hue;
        this.chroma = chroma;
        this.tone = tone;
    }

    public static HctColor fromInt(int argb) {
        Hct hct = Hct.fromInt(argb);
        return new HctColor(argb, (float) hct.getHue(), (float) hct.getChroma(), (float) hct.getTone());
    }
}
