package decoding;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

/** Hears a bitmap decode: rewind before the bounds pass, and a check for a stream error once decoded. */
public interface DecodeListener {
    void rewind();

    void checkLoadError(Bitmap bitmap, BitmapRecycler recycler);
}
