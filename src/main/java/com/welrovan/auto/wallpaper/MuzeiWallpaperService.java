package com.welrovan.auto.wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * The auto wallpaper's live-wallpaper service, the one its intro offers to the system.
 */
public class MuzeiWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
