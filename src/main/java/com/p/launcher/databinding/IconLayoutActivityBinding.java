package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout icon_layout_activity: the root only. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/icon_layout_activity_0".
 */
public abstract class IconLayoutActivityBinding extends NoVariableBinding {
    protected IconLayoutActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static IconLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.icon_layout_activity, null, false);
    }

    @NonNull
    public static IconLayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.icon_layout_activity, root, attachToRoot);
    }

    @NonNull
    public static IconLayoutActivityBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
