/*
 * Gives typed access to the eleven views of the lib_texture_config_bottom_container layout: two
 * SwitchMaterial toggles, a RecyclerView, a Button, three SeekbarContainerView controls, three
 * CheckBoxes and a plain View, each found once by id in the constructor. The inflate overloads and
 * bind reach DataBindingUtil, whose mapper builds the instance. The caller then attaches its
 * listeners and adapter to the final fields. No expressions run, so the binding-cycle overrides
 * leave every view untouched.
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

/** Binding of layout lib_texture_config_bottom_container (hand-written in place of the data-binding compiler's output). */
public class LibTextureConfigBottomContainerBinding extends ViewDataBinding {
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial enabledSwitch;
    @NonNull public final androidx.recyclerview.widget.RecyclerView textureList;
    @NonNull public final android.widget.Button selectButton;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView rotationSlider;
    @NonNull public final android.widget.CheckBox randomRotation;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView scaleSlider;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView opacitySlider;
    @NonNull public final android.widget.CheckBox firstTargetCheckBox;
    @NonNull public final android.widget.CheckBox secondTargetCheckBox;
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial fillColorSwitch;
    /**
     * Typed only as View, so the layout may use any view class under fill_color_view; callers
     * needing a subtype must cast.
     */
    @NonNull public final android.view.View fillColorView;

    public LibTextureConfigBottomContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Lookup order does not matter, since each field depends only on root; all eleven are set
        // before the tags are touched.
        enabledSwitch = root.findViewById(R.id.enabled_switch);
        textureList = root.findViewById(R.id.texture_list);
        selectButton = root.findViewById(R.id.select_button);
        rotationSlider = root.findViewById(R.id.rotation_slider);
        randomRotation = root.findViewById(R.id.random_rotation);
        scaleSlider = root.findViewById(R.id.scale_slider);
        opacitySlider = root.findViewById(R.id.opacity_slider);
        firstTargetCheckBox = root.findViewById(R.id.first_target_check_box);
        secondTargetCheckBox = root.findViewById(R.id.second_target_check_box);
        fillColorSwitch = root.findViewById(R.id.fill_color_switch);
        fillColorView = root.findViewById(R.id.fill_color_view);
        // After this and setRootTag, a lookup of the binding for root returns this object rather
        // than a new binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    /**
     * Left empty because there are no bound expressions, so calling executePendingBindings does
     * not alter any view.
     */
    @Override protected void executeBindings() { }

    @NonNull
    public static LibTextureConfigBottomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result is the binding the mapper registers for
        // R.layout.lib_texture_config_bottom_container, returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.lib_texture_config_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static LibTextureConfigBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_texture_config_bottom_container, null, false);
    }

    @NonNull
    public static LibTextureConfigBottomContainerBinding bind(@NonNull View view) {
        // Reuses a binding already attached to view, if there is one, instead of looking the views
        // up again.
        return DataBindingUtil.bind(view);
    }
}
