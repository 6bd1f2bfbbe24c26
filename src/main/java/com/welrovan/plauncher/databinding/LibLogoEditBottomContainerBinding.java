/*
 * Gives typed access to the views of the lib_logo_edit_bottom_container layout: a TextView, a
 * Button and six SeekbarContainerView controls, each resolved once by id as the binding is built.
 * All three factory methods hand off to DataBindingUtil, so the instance returned is whatever the
 * registered mapper builds for this layout id. Callers then wire listeners onto the final fields
 * themselves. No variables or observables exist here, so every binding-cycle override is a no-op.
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

/** Binding of layout lib_logo_edit_bottom_container (hand-written in place of the data-binding compiler's output). */
public class LibLogoEditBottomContainerBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView iconPackText;
    @NonNull public final android.widget.Button iconPackButton;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView rotationItem;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetXItem;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView offsetYItem;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView sizeItem;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView actionItem;
    @NonNull public final com.galnerel.edit.studio.views.SeekbarContainerView optionItem;

    public LibLogoEditBottomContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Registers no observable fields to track, which is why onFieldChange below can simply
        // return false.
        super(component, root, 0);
        iconPackText = root.findViewById(R.id.icon_pack_text);
        iconPackButton = root.findViewById(R.id.icon_pack_button);
        rotationItem = root.findViewById(R.id.rotation_item);
        offsetXItem = root.findViewById(R.id.offset_x_item);
        offsetYItem = root.findViewById(R.id.offset_y_item);
        sizeItem = root.findViewById(R.id.size_item);
        actionItem = root.findViewById(R.id.action_item);
        optionItem = root.findViewById(R.id.option_item);
        // Tag handling comes last, after every field is assigned: the plain tag is cleared, then
        // setRootTag links root to this fully built binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    /**
     * Always false, so a caller checking whether to run executePendingBindings never needs to for
     * this layout.
     */
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }

    @NonNull
    public static LibLogoEditBottomContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and binding creation happen together; the layout resource fixed here decides
        // which mapper entry is used.
        return DataBindingUtil.inflate(inflater, R.layout.lib_logo_edit_bottom_container, parent, attachToParent);
    }

    @NonNull
    public static LibLogoEditBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_logo_edit_bottom_container, null, false);
    }

    @NonNull
    public static LibLogoEditBottomContainerBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
