/*
 * Builds the item binding from an inflated root: it finds four views by id, hands them to the base
 * constructor, then stores itself on the root and schedules a first bind.
 */
package com.p.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.welrovan.plauncher.R;

/**
 * WallpaperSelectItemLayoutBinding over an inflated wallpaper_select_item_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class WallpaperSelectItemLayoutBindingImpl extends WallpaperSelectItemLayoutBinding {
    public WallpaperSelectItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.theme_select_bg),
                (ImageView) root.findViewById(R.id.theme_iv),
                (ImageView) root.findViewById(R.id.theme_check_iv),
                (TextView) root.findViewById(R.id.theme_check_tv));
        // Runs after the lookups: it clears the layout tag the mapper read and puts this binding
        // on the root in its place.
        attachRoot(root);
    }
}
