/*
 * One instance serves both the sort button and the popup's top-ranked entry. A click on any view
 * whose id is not parallax_sort_top builds a new popup under view and registers this handler on
 * that popup's top-ranked item. A later click carrying that id sorts and dismisses popup, so popup
 * must already have been opened.
 */
package com.p.launcher.widget.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import app.customize.MultiClickListener;

import com.gallerio.compat.ParallaxWallpaperActivity;
import com.welrovan.plauncher.R;

/**
 * Kind 1: the parallax store's sort button. A click opens the sort choices under it; "default"
 * keeps the catalogue's order (MultiClickListener), "top ranked" sorts the parallax list by
 * rank (WallpaperListFragment.setSortDescending(false)).
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final ParallaxWallpaperActivity activity;
    public final int kind;
    public final Toolbar toolbar;
    public final View view;
    /**
     * Replaced each time the menu opens.
     */
    public PopupWindow popup;

    public ViewClickHandler(ParallaxWallpaperActivity activity, int kind, Toolbar toolbar, View view) {
        this.activity = activity;
        this.kind = kind;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.parallax_sort_top) {
            // The sort is applied only when the parallax list fragment exists, but the popup is
            // dismissed either way.
            if (activity.parallaxFragment != null) {
                activity.parallaxFragment.setSortDescending(false);
            }
            popup.dismiss();
            return;
        }
        // The menu is inflated without a parent and sized to its content by the WRAP_CONTENT
        // arguments below.
        View content = LayoutInflater.from(activity).inflate(R.layout.parallax_sort_popup, null);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.parallax_sort_default)
                .setOnClickListener(new MultiClickListener(2, activity, popup));
        content.findViewById(R.id.parallax_sort_top).setOnClickListener(this);
        popup.showAsDropDown(view);
    }
}
