package imaging;

import android.graphics.Bitmap;

/** Receives the bitmap a crop request produced. */
public interface BitmapReceiver {
    void onBitmapCropped(Bitmap bitmap);
}
