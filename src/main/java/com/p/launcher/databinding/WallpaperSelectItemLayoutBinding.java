/*
 * Gives code that inflates or binds the layout through DataBindingUtil typed access to a wallpaper
 * item's four views; the implementation class is chosen by the root's layout tag. Each view field
 * is set once in the constructor, and with no layout variables setVariable refuses every id.
 */
package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;

/**
 * Binding of layout wallpaper_select_item_layout: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/wallpaper_select_item_layout_0".
 */
public abstract class WallpaperSelectItemLayoutBinding extends NoVariableBinding {
    @NonNull
    public final ImageView themeSelectBg;

    @NonNull
    public final ImageView themeIv;

    @NonNull
    public final ImageView themeCheckIv;

    @NonNull
    public final TextView themeCheckTv;

    /**
     * The subclass passes its lookups in this order; the three ImageView parameters share a type,
     * so swapping two of them still compiles but binds the wrong views.
     */
    protected WallpaperSelectItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView themeSelectBg, ImageView themeIv, ImageView themeCheckIv, TextView themeCheckTv) {
        super(bindingComponent, root, localFieldCount);
        this.themeSelectBg = themeSelectBg;
        this.themeIv = themeIv;
        this.themeCheckIv = themeCheckIv;
        this.themeCheckTv = themeCheckTv;
    }

    @NonNull
    public static WallpaperSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root view gets no layout params from its XML layout_ attributes
        // and comes back unattached, for the caller to add.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_select_item_layout, null, false);
    }

    @NonNull
    public static WallpaperSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_select_item_layout, root, attachToRoot);
    }

    @NonNull
    public static WallpaperSelectItemLayoutBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one; otherwise one is built
        // from the view's layout tag.
        return DataBindingUtil.bind(view);
    }
}
