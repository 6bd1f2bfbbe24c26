package crop;

import android.graphics.Bitmap;
import android.graphics.Rect;

import common.AssetCallbacks;
import common.BitmapReceiver;

/** Crops a decoded bitmap to rect off the caller's thread and hands the crop to receiver. */
public final class BitmapTask implements Runnable {
    public final Object owner;
    public final BitmapReceiver receiver;
    public final Bitmap bitmap;
    public final Rect rect;
    public final int kind;

    public BitmapTask(Object owner, BitmapReceiver receiver, Bitmap bitmap, Rect rect, int kind) {
        this.owner = owner;
        this.receiver = receiver;
        this.bitmap = bitmap;
        this.rect = rect;
        this.kind = kind;
    }

    @Override
    public void run() {
        Rect r = new Rect(rect);
        // Only the part of rect inside the bitmap is kept; an empty overlap delivers null.
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            AssetCallbacks.deliverBitmap(receiver, null);
            return;
        }
        AssetCallbacks.deliverBitmap(receiver,
                Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height()));
    }
}
