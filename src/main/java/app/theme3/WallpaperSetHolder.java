/*
 * Wraps a WallpaperSetActivity so that ProgressUpdateTask can reach its progress bar.
 */
package app.theme3;

import com.welrovan.theme.store.WallpaperSetActivity;

public final class WallpaperSetHolder {
    public final WallpaperSetActivity activity;
    public WallpaperSetHolder(WallpaperSetActivity a) {
        this.activity = a;
    }
}
