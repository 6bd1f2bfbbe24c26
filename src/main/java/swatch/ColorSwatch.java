package swatch;

import android.widget.ImageView;

/** A row of colour slots; selectedIndex is the slot being picked, preview shows its colour. */
public class ColorSwatch {
    public final SwatchHost host;
    public final int[] colors;
    public int selectedIndex;
    public ImageView preview;

    public ColorSwatch(SwatchHost host, int[] colors) {
        this.host = host;
        this.colors = colors;
    }
}
