/*
 * Runnable that passes themeInfo.wallpaperId, together with the activity and resources of the
 * fragment behind the click listener's adapter, to NetworkUtils.setWallpaper. It skips the call
 * whenever DisplayUtils.isBlocked() returns true when it runs.
 */
package com.p.launcher.welcomeguide;

import app.colorinfo.NetworkUtils;
import app.support.DisplayUtils;

public final class WallpaperApplyTask
        implements Runnable {
    public final ThemeClickListener clickListener;
    public final ThemeSelectFragment.ThemeInfo themeInfo;

    public WallpaperApplyTask(ThemeClickListener adapter, ThemeSelectFragment.ThemeInfo themeInfo) {
        this.clickListener = adapter;
        this.themeInfo = themeInfo;
    }

    @Override
    public final void run() {
        if (!DisplayUtils.isBlocked()) {
            ThemeSelectFragment.Adapter adapter = this.clickListener.adapter;
            NetworkUtils.setWallpaper(adapter.fragment.getActivity(),
                    adapter.fragment.getResources(),
                    themeInfo.wallpaperId);
        }
    }
}
