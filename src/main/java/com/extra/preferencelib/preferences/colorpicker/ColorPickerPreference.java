package com.extra.preferencelib.preferences.colorpicker;

import android.graphics.Color;

/** Colour-string helpers of the colour picker. */
public class ColorPickerPreference {

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (the "#" may be left out; 3 and 4 digit short forms repeat
     * each digit). Throws IllegalArgumentException for anything else.
     */
    public static int convertToColorInt(String argb) throws IllegalArgumentException {
        String s = argb.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.length() == 3 || s.length() == 4) {
            StringBuilder b = new StringBuilder();
            for (char c : s.toCharArray()) {
                b.append(c).append(c);
            }
            s = b.toString();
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
