package com.liveeffectlib.wallpaper;

import android.service.wallpaper.WallpaperService;

import app.livewallpaper.LiveWallpaperEngine;

/**
 * The live-effect wallpaper: each engine draws the items of the wallpaper chosen in the preview
 * (see LiveWallpaperEngine). running is true while an engine exists.
 */
public class LiveWallpaperServices extends WallpaperService {

    public static boolean running;

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this, this);
    }
}
