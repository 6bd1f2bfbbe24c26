/*
 * Single callback that is invoked with an int for a selected color.
 */
package com.android.customization.model.color;

public interface ColorSelectionListener {
    void onColorSelected(int selectedColor);
}
