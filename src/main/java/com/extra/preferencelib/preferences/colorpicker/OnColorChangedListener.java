package com.extra.preferencelib.preferences.colorpicker;

/** Told the colour (ARGB) each time the picker changes it. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
