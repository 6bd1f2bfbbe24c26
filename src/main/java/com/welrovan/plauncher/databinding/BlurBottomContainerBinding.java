/*
 * Gathers the toggle switch and the four SeekbarContainerView controls of the
 * lib_logo_blur_bottom_container layout into final fields in the constructor. The static factories
 * inflate or bind through DataBindingUtil and return an instance of this class already registered
 * on its root view. The binding hooks do nothing because the layout has no variables.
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

/** Binding of layout lib_logo_blur_bottom_container (hand-written in place of the data-binding compiler's output). */
public class BlurBottomContainerBinding extends ViewDataBinding {
    @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial toggle;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView angle;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetX;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetY;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView size;

    public BlurBottomContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The layout must declare each of toggle, angle, offset_x, offset_y and size with the
        // matching view class. Otherwise the field is null or the assignment throws
        // ClassCastException.
        toggle = root.findViewById(R.id.toggle);
        angle = root.findViewById(R.id.angle);
        offsetX = root.findViewById(R.id.offset_x);
        offsetY = root.findViewById(R.id.offset_y);
        size = root.findViewById(R.id.size);
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static BlurBottomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_logo_blur_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static BlurBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_logo_blur_bottom_container, null, false);
    }

    @NonNull
    public static BlurBottomContainerBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
