/*
 * Builds the chooser binding from an inflated root: it finds five views by id, casts each to the
 * type the base class declares, and registers itself on the root.
 */
package com.p.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * WallpaperSelectLayoutBinding over an inflated wallpaper_select_layout. No variables or
 * expressions: binding only clears the dirty flag.
 */
public class WallpaperSelectLayoutBindingImpl extends WallpaperSelectLayoutBinding {
    public WallpaperSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // If a view of another type sits under one of these ids, its cast throws
        // ClassCastException before the binding exists.
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.select_rv),
                (TextView) root.findViewById(R.id.theme_select_goto),
                (ImageView) root.findViewById(R.id.style_toast),
                (ProgressBar) root.findViewById(R.id.loading),
                (TextView) root.findViewById(R.id.choose_style));
        attachRoot(root);
    }
}
