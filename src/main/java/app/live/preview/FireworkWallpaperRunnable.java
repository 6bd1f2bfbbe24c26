/*
 * Sets FireworkLiveWallpaper as the live wallpaper for the preview activity, then tells the
 * activity the wallpaper changed. PreviewLoadCallback posts it 500 ms after a firework download
 * finishes when the wallpaper is to be applied.
 */
package app.live.preview;

import com.liveeffectlib.preview.PreviewActivity;
import com.tcg.libgdxwallpaper.FireworkLiveWallpaper;
import com.tcg.libgdxwallpaper.MainActivity;

public final class FireworkWallpaperRunnable implements Runnable {

    public final PreviewLoadCallback holder;

    public FireworkWallpaperRunnable(PreviewLoadCallback previewLoadCallback) {
        this.holder = previewLoadCallback;
    }

    @Override
    public final void run() {
        PreviewLoadCallback callback = this.holder;
        MainActivity.setLiveWallpaper(callback.activity, FireworkLiveWallpaper.class);
        PreviewActivity.notifyWallpaperChanged(callback.activity);
    }
}
