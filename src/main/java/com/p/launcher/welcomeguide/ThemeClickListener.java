package com.p.launcher.welcomeguide;

import android.view.View;

/**
 * A tap on a theme of the guide's home-style page: selects it and previews its wallpaper.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeSelectFragment.Adapter adapter;
    public final int position;

    public ThemeClickListener(ThemeSelectFragment.Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ThemeSelectFragment fragment = adapter.fragment;
        if (fragment.selected == position) {
            return;
        }
        fragment.selected = position;
        adapter.notifyDataSetChanged();
        v.post(new WallpaperApplyTask(this, fragment.themes.get(position)));
    }
}
