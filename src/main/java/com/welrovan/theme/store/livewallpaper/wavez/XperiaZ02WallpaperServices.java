/*
 * Runs a libGDX live wallpaper with the accelerometer off. Its renderer gets a source made from
 * the path saved under xpzria02_wallpaper_background_path and the fixed value "2". The static
 * running flag is set after initialize and cleared in onDestroy.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import xperia.XperiaWallpaperRenderer;
import xperia.XperiaWallpaperSource;

public class XperiaZ02WallpaperServices extends AndroidLiveWallpaperService {
    public static boolean running = false;

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        initialize(new XperiaWallpaperRenderer(this, getVideoExternalSource(this)), cfg);
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
    }

    private XperiaWallpaperSource getVideoExternalSource(Context context) {
        // The shared preferences are opened with MODE_MULTI_PROCESS, so a path written by another
        // process is picked up on the next creation.
        SharedPreferences store = context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", MODE_MULTI_PROCESS);
        String savedPath = store.getString("xpzria02_wallpaper_background_path", "");
        return new XperiaWallpaperSource(savedPath, "2");
    }
}
