package pool;

import android.graphics.Bitmap;

/** Takes back a bitmap that is no longer needed, to reuse or free it. */
public interface BitmapRecycler {
    void recycle(Bitmap bitmap);
}
