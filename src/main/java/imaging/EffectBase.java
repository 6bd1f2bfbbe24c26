package imaging;

import android.graphics.Bitmap;

/** Delivery of cropped bitmaps. */
public final class EffectBase {
    private EffectBase() {
    }

    /** Hands the cropped bitmap to the request's receiver. */
    public static void onBitmapCropped(CropRequest request, Bitmap cropped) {
        request.receiver.onBitmapCropped(cropped);
    }
}
