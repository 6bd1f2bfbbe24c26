package com.p.launcher.welcomeguide;

/**
 * Told when the shared guide wallpaper list (WallpaperSelectFragment.sWallpaperItems) has been
 * filled.
 */
public interface MoreWallpaperItemReqListener {
    void onAddMore();
}
