/*
 * Gives typed access to the views of the lib_shadow_bottom_container layout: two SwitchMaterial
 * toggles, a LinearLayout, a Button and four SeekbarContainerView controls, each found once by id
 * in the constructor. The factories pass that layout id to DataBindingUtil, so whichever mapper
 * handles it must return this class for the implicit cast to hold. Callers then work on the final
 * fields. The layout binds no variables, so setVariable and the other cycle methods change
 * nothing.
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

/** Binding of layout lib_shadow_bottom_container (hand-written in place of the data-binding compiler's output). */
public class ShadowBottomBinding extends ViewDataBinding {
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial enableSwitch;
    /**
     * Typed as LinearLayout, so the view with id in_stroke_row must be one, or the implicit cast
     * from findViewById fails at assignment.
     */
    @NonNull public final android.widget.LinearLayout inStrokeRow;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial inStrokeSwitch;
    @NonNull public final android.widget.Button actionButton;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetXSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetYSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView opacitySlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView radiusSlider;

    public ShadowBottomBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        enableSwitch = root.findViewById(R.id.enable_switch);
        inStrokeRow = root.findViewById(R.id.in_stroke_row);
        inStrokeSwitch = root.findViewById(R.id.in_stroke_switch);
        actionButton = root.findViewById(R.id.action_button);
        offsetXSlider = root.findViewById(R.id.offset_x_slider);
        offsetYSlider = root.findViewById(R.id.offset_y_slider);
        opacitySlider = root.findViewById(R.id.opacity_slider);
        radiusSlider = root.findViewById(R.id.radius_slider);
        // Cleared only after all eight lookups; setRootTag then ties root to this instance.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Refuses every variable id, since the layout has none; callers get false back.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static ShadowBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_shadow_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static ShadowBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the views with no parent, leaving the caller to attach getRoot() and supply its
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.lib_shadow_bottom_container, null, false);
    }

    @NonNull
    public static ShadowBottomBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
