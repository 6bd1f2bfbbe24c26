package app.support;

import wallpaper.WallpaperObserver;

/** Posted by WallpaperReceiver for one registered observer: the wallpaper has changed. */
public final class WallpaperChangeNotice implements Runnable {
    public final WallpaperObserver observer;

    public WallpaperChangeNotice(WallpaperObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.onWallpaperChange();
    }
}
