package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * Binding of layout theme_select_layout: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/theme_select_layout_0".
 */
public abstract class ThemeSelectLayoutBinding extends NoVariableBinding {
    @NonNull
    public final RecyclerView selectRv;

    @NonNull
    public final ImageView styleToast;

    protected ThemeSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView selectRv, ImageView styleToast) {
        super(bindingComponent, root, localFieldCount);
        this.selectRv = selectRv;
        this.styleToast = styleToast;
    }

    @NonNull
    public static ThemeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, null, false);
    }

    @NonNull
    public static ThemeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, root, attachToRoot);
    }

    @NonNull
    public static ThemeSelectLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
