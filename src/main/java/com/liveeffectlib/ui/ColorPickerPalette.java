/*
 * Builds a vertical palette: one row of preset swatches, then an Advanced button under it. Each
 * preset tap hands its colour straight to the ColorPickerItem given to the constructor.
 */
package com.liveeffectlib.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrovan.plauncher.R;

import app.select.handlers.ActionClickListener;
import y7.ColorPickerItem;
import y7.ColorSwatchDrawable;

/**
 * The colour palette of a colour preference: a row of preset swatches (a tap picks one) and the
 * Advanced button, which opens the full picker (ActionClickListener's default kind).
 */
public class ColorPickerPalette extends LinearLayout {
    /**
     * Fully opaque ARGB values; the swatches appear in this order.
     */
    public static final int[] PRESETS = {0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0};

    public final ColorPickerItem colorPicker;
    public final Button advancedButton;

    public ColorPickerPalette(Context context, ColorPickerItem colorPicker) {
        super(context);
        this.colorPicker = colorPicker;
        setOrientation(VERTICAL);
        // 32dp in pixels, and each margin is an eighth of that; at density 2 that is 64 px with 8
        // px margins.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int color : PRESETS) {
            View swatch = new View(context);
            swatch.setBackground(new ColorSwatchDrawable(color));
            // Each lambda captures its own loop colour, so every swatch passes its own preset.
            swatch.setOnClickListener(v -> colorPicker.pickColor(color));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(swatch, lp);
        }
        addView(row);
        advancedButton = new Button(context);
        advancedButton.setText(R.string.color_picker_advanced);
        // The listener gets this palette and the kind 9.
        advancedButton.setOnClickListener(new ActionClickListener(this, 9));
        addView(advancedButton);
    }
}
