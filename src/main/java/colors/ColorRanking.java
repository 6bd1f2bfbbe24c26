package colors;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * WallpaperManager wrapper for the wallpaper setters: which is WallpaperManager.FLAG_SYSTEM (1),
 * FLAG_LOCK (2) or both (3); the setters return the new wallpaper id, or 0 on failure.
 */
public class ColorRanking {
    public final WallpaperManager wallpaperManager;

    public ColorRanking(Context context) {
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    public int setStream(InputStream stream, boolean allowBackup, int which) throws IOException {
        return wallpaperManager.setStream(stream, null, allowBackup, which);
    }

    public int setBitmap(Bitmap bitmap, int which, boolean allowBackup) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, allowBackup, which);
    }

    public ParcelFileDescriptor getWallpaperFile(int which) {
        return wallpaperManager.getWallpaperFile(which);
    }

    public int getWallpaperId(int which) {
        return wallpaperManager.getWallpaperId(which);
    }
}
