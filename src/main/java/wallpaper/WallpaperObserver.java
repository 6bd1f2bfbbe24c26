package wallpaper;

/** Told when the system wallpaper has changed. */
public interface WallpaperObserver {

    void onWallpaperChange();
}
