/*
 * Runs FireworkGame as the live wallpaper's libGDX application, with the same configuration as the
 * fragment: accelerometer and compass off.
 */
package com.tcg.libgdxwallpaper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/** The firework live wallpaper (libGDX): a FireworkGame on the wallpaper surface. */
public class FireworkLiveWallpaper extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // Each created application gets its own FireworkGame.
        initialize(new FireworkGame(), config);
    }
}
