package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout lib_clock_widget_layout: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/lib_clock_widget_layout_0".
 */
public abstract class LibClockWidgetLayoutBinding extends NoVariableBinding {
    @NonNull
    public final View analogClockDail;

    @NonNull
    public final View analogClock;

    protected LibClockWidgetLayoutBinding(Object bindingComponent, View root, int localFieldCount, View analogClockDail, View analogClock) {
        super(bindingComponent, root, localFieldCount);
        this.analogClockDail = analogClockDail;
        this.analogClock = analogClock;
    }

    @NonNull
    public static LibClockWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_clock_widget_layout, null, false);
    }

    @NonNull
    public static LibClockWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_clock_widget_layout, root, attachToRoot);
    }

    @NonNull
    public static LibClockWidgetLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
