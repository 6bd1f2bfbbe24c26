package decoding;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

/** A bitmap and the recycler it goes back to when released. */
public class PooledBitmap {
    public final Bitmap bitmap;
    public final BitmapRecycler recycler;

    public PooledBitmap(Bitmap bitmap, BitmapRecycler recycler) {
        this.bitmap = bitmap;
        this.recycler = recycler;
    }
}
