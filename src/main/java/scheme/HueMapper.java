package scheme;

import colorutil.HctColor;

/** Maps a colour to a hue angle in degrees, 0 (inclusive) to 360 (exclusive). */
public interface HueMapper {
    double normalizeAngle(HctColor hctColor);
}
