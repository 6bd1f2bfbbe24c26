package wallpaperstate;

import android.app.WallpaperManager;
import android.content.Context;

/** The system's wallpapers as they are now: the id of each (home, lock). */
public final class WallpaperStateManager {
    private static final WallpaperStateManager INSTANCE = new WallpaperStateManager();

    public static WallpaperStateManager getInstance() {
        return INSTANCE;
    }

    public State getState(Context context) {
        return new State(WallpaperManager.getInstance(context));
    }

    /** The wallpapers of one moment. */
    public static final class State {
        private final WallpaperManager wallpaperManager;

        State(WallpaperManager wallpaperManager) {
            this.wallpaperManager = wallpaperManager;
        }

        /** The id of the wallpaper set for which (FLAG_SYSTEM or FLAG_LOCK); it grows with each set. */
        public int getId(int which) {
            return wallpaperManager.getWallpaperId(which);
        }
    }
}
