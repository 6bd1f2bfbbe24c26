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
 * Binding of layout theme_select_item_layout: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/theme_select_item_layout_0".
 */
public abstract class ThemeSelectItemLayoutBinding extends NoVariableBinding {
    @NonNull
    public final ImageView themeIv;

    @NonNull
    public final ImageView themeCheckIv;

    protected ThemeSelectItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView themeIv, ImageView themeCheckIv) {
        super(bindingComponent, root, localFieldCount);
        this.themeIv = themeIv;
        this.themeCheckIv = themeCheckIv;
    }

    @NonNull
    public static ThemeSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_item_layout, null, false);
    }

    @NonNull
    public static ThemeSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_item_layout, root, attachToRoot);
    }

    @NonNull
    public static ThemeSelectItemLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
