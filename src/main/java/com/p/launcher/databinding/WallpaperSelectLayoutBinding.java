/*
 * Gives code that shows the wallpaper chooser typed access to its list, loading spinner, link,
 * image and text views, built through DataBindingUtil from the layout resource or from an inflated
 * view. Each view field is set once in the constructor and never changes. The layout has no
 * variables and the subclass passes a localFieldCount of 0, so no fields are observed.
 */
package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * Binding of layout wallpaper_select_layout: the views the code uses, by id. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/wallpaper_select_layout_0".
 */
public abstract class WallpaperSelectLayoutBinding extends NoVariableBinding {
    @NonNull
    public final RecyclerView selectRv;

    @NonNull
    public final TextView themeSelectGoto;

    @NonNull
    public final ImageView styleToast;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView chooseStyle;

    /**
     * Parameters follow the order in which the subclass passes its lookups; the two TextViews,
     * themeSelectGoto and chooseStyle, share a type, so swapping them compiles silently.
     */
    protected WallpaperSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView selectRv, TextView themeSelectGoto, ImageView styleToast, ProgressBar loading, TextView chooseStyle) {
        super(bindingComponent, root, localFieldCount);
        this.selectRv = selectRv;
        this.themeSelectGoto = themeSelectGoto;
        this.styleToast = styleToast;
        this.loading = loading;
        this.chooseStyle = chooseStyle;
    }

    @NonNull
    public static WallpaperSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_select_layout, null, false);
    }

    @NonNull
    public static WallpaperSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; a non-null root also
        // supplies the layout params for the XML root element.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_select_layout, root, attachToRoot);
    }

    @NonNull
    public static WallpaperSelectLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
