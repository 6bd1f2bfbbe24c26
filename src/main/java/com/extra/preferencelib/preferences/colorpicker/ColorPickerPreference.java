package com.extra.preferencelib.preferences.colorpicker;

import android.graphics.Color;

/** Colour-string helpers of the colour picker. */
public class ColorPickerPreference {

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (the "#" may be left out). Throws IllegalArgumentException for
     * anything else.
     */
    public static int convertToColorInt(String argb) throws IllegalArgumentException {
        String s = argb.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.length() == 6) {
            s = "FF" + s;
        }
        if (s.length() != 8) {
            throw new IllegalArgumentException("not a colour: " + argb);
        }
        return Color.parseColor("#" + s);
    }
}
