/*
 * Bundles the inputs of a wallpaper apply: the same ones WallpaperPersister takes, minus the
 * bitmap. reportError passes the given throwable on to the callback's onLoadFailed, whereas
 * WallpaperPersister passes null on failure.
 */
package app.launcher.util;

import app.livewallpaper.DrawableTranscoder;
import app.prefs.PrefsManager;

import com.android.wallpaper.model.NetworkWallpaperInfo;

public final class WallpaperRequest {
    public final PrefsManager environment;
    public final NetworkWallpaperInfo wallpaperInfo;
    public final int destination;
    public final DrawableTranscoder callback;

    public WallpaperRequest(
            PrefsManager environment,
            NetworkWallpaperInfo wallpaperInfo,
            int destination,
            DrawableTranscoder callback) {
        this.environment = environment;
        this.wallpaperInfo = wallpaperInfo;
        this.destination = destination;
        this.callback = callback;
    }

    public final void reportError(Throwable e) {
        callback.onLoadFailed(e);
    }

}
