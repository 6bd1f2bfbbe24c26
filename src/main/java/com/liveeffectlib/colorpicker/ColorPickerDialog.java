/*
 * Stacks a 300dp-tall ColorPickerView over a hex EditText and keeps them in step. Picker changes
 * rewrite the hex text only while the field lacks focus, and typed text moves the picker only
 * while the field has focus, so neither update feeds back into the other. OK passes the picker's
 * current colour to listener when one is set; Cancel only closes.
 */
package com.liveeffectlib.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;

import java.util.Locale;

/**
 * A colour picker in a dialog, starting at the given colour; OK hands the picked colour to
 * listener. The alpha slider and the hex field ("#AARRGGBB") are shown on request.
 */
public class ColorPickerDialog extends AlertDialog {

    public OnColorChangedListener listener;
    public final ColorPickerView pickerView;
    private final EditText hexView;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = (int) (300 * context.getResources().getDisplayMetrics().density);
        pickerView = new ColorPickerView(context);
        layout.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        hexView = new EditText(context);
        hexView.setVisibility(View.GONE);
        layout.addView(hexView);
        setView(layout);
        // Both are seeded before the listeners below are attached, so seeding cannot trigger them.
        pickerView.setColor(initialColor);
        hexView.setText(toHex(initialColor));
        pickerView.setOnColorChangedListener(color -> {
            // While the user is typing, the picker's echo of the typed colour must not overwrite
            // the text mid-edit.
            if (!hexView.hasFocus()) {
                hexView.setText(toHex(color));
            }
        });
        hexView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (hexView.hasFocus()) {
                    try {
                        // Partial input such as "#FF0" throws while being typed; the catch leaves
                        // the picker unchanged.
                        pickerView.setColor(ColorPickerPreference.convertToColorInt(s.toString()));
                    } catch (IllegalArgumentException ignored) {
                        // not a colour (yet): the picker keeps its colour
                    }
                }
            }
        });
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // With no listener, OK just closes the dialog.
            if (listener != null) {
                listener.onColorChanged(pickerView.getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
        });
    }

    private static String toHex(int color) {
        // Always eight hex digits, alpha included; 0x80FF0000 gives "#80FF0000", and a negative
        // int prints as its unsigned value.
        return String.format(Locale.US, "#%08X", color);
    }

    public void setAlphaSliderVisible(boolean visible) {
        pickerView.setAlphaSliderVisible(visible);
    }

    public void setHexValueEnabled(boolean enabled) {
        // Changes visibility only; the picker listener writes the text whether or not it is shown.
        hexView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
