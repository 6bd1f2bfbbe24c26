package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout widget_themes_item_layout: a clock style's preview and its selected mark. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/widget_themes_item_layout_0".
 */
public abstract class WidgetThemesItemLayoutBinding extends NoVariableBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivSelected;

    protected WidgetThemesItemLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.iv = root.findViewById(R.id.iv);
        this.ivSelected = root.findViewById(R.id.iv_selected);
    }

    @NonNull
    public static WidgetThemesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_themes_item_layout, null, false);
    }

    @NonNull
    public static WidgetThemesItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_themes_item_layout, root, attachToRoot);
    }

    @NonNull
    public static WidgetThemesItemLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
