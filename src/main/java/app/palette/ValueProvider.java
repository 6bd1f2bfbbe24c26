package app.palette;

import colorutil.HctColor;

/** A palette's chroma, worked out from the seed colour. */
public interface ValueProvider {
    double getValue(HctColor hctColor);
}
