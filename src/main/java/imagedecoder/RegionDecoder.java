package imagedecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Decodes parts of one image (a BitmapRegionDecoder behind it) and tells its full size. */
public interface RegionDecoder {
    Bitmap decodeRegion2(Rect rect, BitmapFactory.Options options);

    int getHeight();

    int getWidth();
}
