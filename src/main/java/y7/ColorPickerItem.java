package y7;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.liveeffectlib.ui.ColorPickerPalette;
import com.welrovan.plauncher.R;

/**
 * A colour preference (an int, default opaque black): its row shows the colour; a tap opens the
 * palette (ColorPickerPalette), whose presets or advanced picker set it. alphaEnabled lets the
 * advanced picker change the alpha too.
 */
public class ColorPickerItem extends Preference {
    public int color = 0xFF000000;
    public boolean alphaEnabled = true;
    private AlertDialog paletteDialog;

    public ColorPickerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_color_swatch);
    }

    /** The activity the preference is shown in. */
    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        color = getPersistedInt(color);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View swatch = holder.findViewById(R.id.color_swatch);
        swatch.setBackground(new ColorSwatchDrawable(color));
    }

    @Override
    protected void onClick() {
        paletteDialog = new AlertDialog.Builder(getActivity()).setTitle(getTitle())
                .setView(new ColorPickerPalette(getActivity(), this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Takes and stores the picked colour (when the change listener allows) and closes the palette. */
    public void pickColor(int picked) {
        if (callChangeListener(picked)) {
            color = picked;
            persistInt(picked);
            notifyChanged();
        }
        if (paletteDialog != null) {
            paletteDialog.dismiss();
            paletteDialog = null;
        }
    }
}
