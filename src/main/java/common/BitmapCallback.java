package common;

import android.graphics.Bitmap;

/** Receives a loaded bitmap, or null when loading failed. */
public interface BitmapCallback {
    void processBitmap(Bitmap bitmap);
}
