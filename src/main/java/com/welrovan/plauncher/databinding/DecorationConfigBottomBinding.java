/*
 * Exposes the views of lib_decoration_config_bottom_container as final fields set in the
 * constructor: two RecyclerViews, the action button, five SwitchMaterial toggles, five
 * SeekbarContainerView sliders and the fill color view. Callers get an instance from the static
 * inflate or bind methods, which delegate to DataBindingUtil. The constructor then ties the
 * instance to the root view, so repeated bind calls on that view reuse it. The binding sets no
 * listeners or values itself, because it declares no variables or expressions.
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

/** Binding of layout lib_decoration_config_bottom_container (hand-written in place of the data-binding compiler's output). */
public class DecorationConfigBottomBinding extends ViewDataBinding {
    /**
     * decorationRv and decorationPresetRv are separate RecyclerViews. Each needs its own adapter
     * and layout manager before it shows any items.
     */
    @NonNull public final androidx.recyclerview.widget.RecyclerView decorationRv;
    @NonNull public final androidx.recyclerview.widget.RecyclerView decorationPresetRv;
    @NonNull public final android.widget.Button actionButton;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial shuffleSwitch;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial behindMaskSwitch;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial targetIconSwitch;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial displayModeSwitch;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView rotationSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView scaleSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView opacitySlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetXSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetYSlider;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial fillColorSwitch;
    @NonNull public final android.view.View fillColorView;

    public DecorationConfigBottomBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Each findViewById returns null if the id is absent from the layout. The assignment
        // throws ClassCastException if the view under that id is of another class.
        decorationRv = root.findViewById(R.id.decoration_rv);
        decorationPresetRv = root.findViewById(R.id.decoration_preset_rv);
        actionButton = root.findViewById(R.id.action_button);
        shuffleSwitch = root.findViewById(R.id.shuffle_switch);
        behindMaskSwitch = root.findViewById(R.id.behind_mask_switch);
        targetIconSwitch = root.findViewById(R.id.target_icon_switch);
        displayModeSwitch = root.findViewById(R.id.display_mode_switch);
        rotationSlider = root.findViewById(R.id.rotation_slider);
        scaleSlider = root.findViewById(R.id.scale_slider);
        opacitySlider = root.findViewById(R.id.opacity_slider);
        offsetXSlider = root.findViewById(R.id.offset_x_slider);
        offsetYSlider = root.findViewById(R.id.offset_y_slider);
        fillColorSwitch = root.findViewById(R.id.fill_color_switch);
        fillColorView = root.findViewById(R.id.fill_color_view);
        // The plain tag is cleared before setRootTag stores this binding on the root, which is
        // what DataBindingUtil.getBinding later reads.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static DecorationConfigBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to DataBindingUtil with the lib_decoration_config_bottom_container layout id,
        // and the returned binding is cast to this class on return.
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_config_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static DecorationConfigBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_config_bottom_container, null, false);
    }

    @NonNull
    public static DecorationConfigBottomBinding bind(@NonNull View view) {
        // Returns the existing binding when view already carries one.
        return DataBindingUtil.bind(view);
    }
}
