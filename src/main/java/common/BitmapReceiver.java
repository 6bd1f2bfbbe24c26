package common;

import android.graphics.Bitmap;

/** Receives a decoded asset bitmap, or null when decoding failed. */
public interface BitmapReceiver {
    void onBitmapDecoded(Bitmap bitmap);
}
