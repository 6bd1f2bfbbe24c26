package com.liveeffectlib.colorpicker;

/** Hears the colour a ColorPickerDialog was confirmed with. */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
