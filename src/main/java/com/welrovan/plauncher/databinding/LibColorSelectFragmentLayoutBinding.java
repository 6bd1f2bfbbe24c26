/*
 * Exposes the controls of lib_color_select_fragment_layout as final fields looked up in the
 * constructor. These are a radio group with fixed and source options, a color picker with old and
 * new color panels, a hex text field and a confirm button. The static inflate and bind methods go
 * through DataBindingUtil, and the constructor registers each instance on its root view. No
 * variables or expressions exist, so reading and writing the picker's color is left to callers.
 */
package com.welrovan.plauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;

/** Binding of layout lib_color_select_fragment_layout (hand-written in place of the data-binding compiler's output). */
public class LibColorSelectFragmentLayoutBinding extends ViewDataBinding {
    /**
     * fixed and source are looked up as separate fields. RadioGroup keeps them mutually exclusive
     * only if both are its direct children in the layout.
     */
    @NonNull public final android.widget.RadioGroup colorSourceGroup;
    @NonNull public final android.widget.RadioButton fixed;
    @NonNull public final android.widget.RadioButton source;
    @NonNull public final android.widget.LinearLayout colorPickerContainer;
    /**
     * The picker and panel classes must match the views declared under these ids, or the
     * assignments throw ClassCastException.
     */
    @NonNull public final com.extra.preferencelib.preferences.colorpicker.ColorPickerView colorPickerView;
    @NonNull public final com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView oldColorPanel;
    @NonNull public final com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView newColorPanel;
    @NonNull public final android.widget.EditText hexVal;
    @NonNull public final android.widget.Button confirmButton;

    public LibColorSelectFragmentLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        colorSourceGroup = root.findViewById(R.id.color_source_group);
        fixed = root.findViewById(R.id.fixed);
        source = root.findViewById(R.id.source);
        colorPickerContainer = root.findViewById(R.id.color_picker_container);
        colorPickerView = root.findViewById(R.id.color_picker_view);
        oldColorPanel = root.findViewById(R.id.old_color_panel);
        newColorPanel = root.findViewById(R.id.new_color_panel);
        hexVal = root.findViewById(R.id.hex_val);
        confirmButton = root.findViewById(R.id.confirm_button);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static LibColorSelectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The generic result of DataBindingUtil.inflate is cast to this class on return.
        return DataBindingUtil.inflate(inflater, R.layout.lib_color_select_fragment_layout, parent, attachToParent);
    }

    @NonNull
    public static LibColorSelectFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_color_select_fragment_layout, null, false);
    }

    @NonNull
    public static LibColorSelectFragmentLayoutBinding bind(@NonNull View view) {
        // Returns the existing binding on view when one is attached.
        return DataBindingUtil.bind(view);
    }
}
