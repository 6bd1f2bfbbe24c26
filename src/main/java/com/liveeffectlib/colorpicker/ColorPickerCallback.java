package com.liveeffectlib.colorpicker;

/** Receives the colour picked in a colour picker. */
public interface ColorPickerCallback {
    void applyColor(int color);
}
