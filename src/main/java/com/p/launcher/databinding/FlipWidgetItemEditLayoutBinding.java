package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout flip_widget_item_edit_layout: the root only. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/flip_widget_item_edit_layout_0".
 */
public abstract class FlipWidgetItemEditLayoutBinding extends NoVariableBinding {
    protected FlipWidgetItemEditLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FlipWidgetItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_item_edit_layout, null, false);
    }

    @NonNull
    public static FlipWidgetItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_item_edit_layout, root, attachToRoot);
    }

    @NonNull
    public static FlipWidgetItemEditLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
