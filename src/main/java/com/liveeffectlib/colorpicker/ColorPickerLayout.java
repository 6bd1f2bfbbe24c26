package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.welrovan.plauncher.R;

import java.util.Locale;

import y7.ColorSwatchDrawable;

/**
 * The advanced colour picker (layout advanced_colorpicker_layout): the HSV picker, a swatch of the
 * colour picked and its hex value, which can also be typed ("#RRGGBB", or "#AARRGGBB" with alpha).
 * color is the colour picked so far.
 */
public class ColorPickerLayout extends LinearLayout {
    public ColorPickerView colorPickerView;
    public EditText hexInput;
    public boolean hexInputEnabled = true;
    public ColorSwatchDrawable swatchDrawable;
    public int color = 0xFF000000;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorPickerView = findViewById(R.id.color_picker_view);
        hexInput = findViewById(R.id.color_picker_hex);
        swatchDrawable = new ColorSwatchDrawable(color);
        View swatch = findViewById(R.id.color_picker_swatch);
        swatch.setBackground(swatchDrawable);
        colorPickerView.setOnColorChangedListener(picked -> {
            color = picked;
            swatchDrawable.color = picked;
            swatchDrawable.paint.setColor(picked);
            swatchDrawable.invalidateSelf();
            if (!hexInput.hasFocus()) {
                setHexColor(picked);
            }
        });
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hexInput.hasFocus()) {
                    return;
                }
                try {
                    colorPickerView.setColor(ColorPickerPreference.convertToColorInt(s.toString()), true);
                } catch (IllegalArgumentException ignored) {
                    // not a colour (yet): the picker keeps its colour
                }
            }
        });
    }

    /** Shows color in the hex field, with its alpha when the picker has the alpha slider. */
    public void setHexColor(int color) {
        hexInput.setText(colorPickerView.alphaSliderEnabled
                ? String.format(Locale.US, "#%08X", color)
                : String.format(Locale.US, "#%06X", color & 0xFFFFFF));
    }
}
