package common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Hands decoded asset bitmaps back to their receivers on the main thread. */
public final class AssetCallbacks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AssetCallbacks() {
    }

    public static void deliverBitmap(BitmapReceiver receiver, Bitmap bitmap) {
        MAIN.post(() -> receiver.onBitmapDecoded(bitmap));
    }
}
