package popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a bitmap from a rewindable source (the stream decoder kind of recent.apps.ActionHelper). */
public interface BitmapDecoder {
    Bitmap decode(BitmapFactory.Options options);

    /** Lets the source's mark survive reads up to its whole buffer. */
    void markStream();
}
