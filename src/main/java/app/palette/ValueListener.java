package app.palette;

import colorutil.HctColor;

/** A palette's hue, worked out from the seed colour. */
public interface ValueListener {
    double getValue(HctColor hctColor);
}
