/*
 * Gives typed access to the views of the lib_glossy_config_bottom_container layout: two
 * SwitchMaterial toggles and three SeekbarContainerView controls, each found once by id in the
 * constructor. The inflate overloads and bind all delegate to DataBindingUtil, whose registered
 * mapper builds this class. Callers then read the final fields. The layout has no variables, so
 * the binding-cycle overrides do nothing.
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

/** Binding of layout lib_glossy_config_bottom_container (hand-written in place of the data-binding compiler's output). */
public class LibGlossyConfigBottomContainerBinding extends ViewDataBinding {
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial enabledSwitch;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView angleSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView radiusSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView opacitySlider;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial targetSwitch;

    public LibGlossyConfigBottomContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the count of observable local fields the base should track; with none
        // registered, onFieldChange never has a field to report.
        super(component, root, 0);
        // Each lookup searches root and its descendants, so the layout must contain a view with
        // every one of these ids for the fields to be set.
        enabledSwitch = root.findViewById(R.id.enabled_switch);
        angleSlider = root.findViewById(R.id.angle_slider);
        radiusSlider = root.findViewById(R.id.radius_slider);
        opacitySlider = root.findViewById(R.id.opacity_slider);
        targetSwitch = root.findViewById(R.id.target_switch);
        // Clears the plain tag first, so that only the keyed tag set next links root to a binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static LibGlossyConfigBottomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_glossy_config_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static LibGlossyConfigBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_glossy_config_bottom_container, null, false);
    }

    @NonNull
    public static LibGlossyConfigBottomContainerBinding bind(@NonNull View view) {
        // Returns the binding already tagged on view if there is one; otherwise DataBindingUtil
        // resolves one from the view's layout tag through the mappers.
        return DataBindingUtil.bind(view);
    }
}
