package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout custom_widget_text_clock_child: the root only. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/custom_widget_text_clock_child_0".
 */
public abstract class CustomWidgetTextClockChildBinding extends NoVariableBinding {
    protected CustomWidgetTextClockChildBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CustomWidgetTextClockChildBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_widget_text_clock_child, null, false);
    }

    @NonNull
    public static CustomWidgetTextClockChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_widget_text_clock_child, root, attachToRoot);
    }

    @NonNull
    public static CustomWidgetTextClockChildBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
