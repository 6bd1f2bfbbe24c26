package colors;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * WallpaperManager access for setting and reading the home (FLAG_SYSTEM, 1) and lock
 * (FLAG_LOCK, 2) wallpapers. The set calls return the new wallpaper id, 0 on failure.
 */
public class ColorRanking {
    public final WallpaperManager wallpaperManager;

    public ColorRanking(Context context) {
        this.wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    public int setStream(InputStream stream, boolean allowBackup, int which) throws IOException {
        return wallpaperManager.setStream(stream, null, allowBackup, which);
    }

    public int setBitmap(Bitmap bitmap, int which, boolean allowBackup) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, allowBackup, which);
    }

    /** The stored wallpaper file for which, or null when there is none or it may not be read. */
    public ParcelFileDescriptor getWallpaperFile(int which) {
        return wallpaperManager.getWallpaperFile(which);
    }

    public int getWallpaperId(int which) {
        return wallpaperManager.getWallpaperId(which);
    }
}
