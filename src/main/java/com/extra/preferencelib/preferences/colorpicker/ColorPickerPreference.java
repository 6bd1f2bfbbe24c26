package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;

import androidx.preference.Preference;

import com.liveeffectlib.colorpicker.ColorPickerDialog;

/**
 * A colour setting: g() opens the colour picker and hands the confirmed colour (an Integer) to
 * the change listener. Also the colour-string helpers of the picker.
 */
public class ColorPickerPreference extends Preference {

    public ColorPickerPreference(Context context) {
        super(context);
    }

    /** Opens the picker (white to start, with alpha and the hex field). */
    public void g() {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext(), Color.WHITE);
        dialog.setAlphaSliderVisible(true);
        dialog.setHexValueEnabled(true);
        dialog.listener = color -> callChangeListener(color);
        dialog.show();
    }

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
