package wallpaperstore;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the preview image of the live wallpaper last shown, for screens that draw over it.
 */
public final class BitmapStore {

    private static BitmapStore instance;
    private Bitmap bitmap;

    private BitmapStore() {
    }

    public static synchronized BitmapStore getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapStore();
        }
        return instance;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
