package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout clock_free_style_text_clock_layout: the root only. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/clock_free_style_text_clock_layout_0".
 */
public abstract class ClockFreeStyleTextClockLayoutBinding extends NoVariableBinding {
    protected ClockFreeStyleTextClockLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ClockFreeStyleTextClockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.clock_free_style_text_clock_layout, null, false);
    }

    @NonNull
    public static ClockFreeStyleTextClockLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.clock_free_style_text_clock_layout, root, attachToRoot);
    }

    @NonNull
    public static ClockFreeStyleTextClockLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
