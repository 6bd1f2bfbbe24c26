package q1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Glide 4's bitmap image reader (package-private in com.bumptech.glide.load.resource.bitmap, so
 * it cannot be implemented from here) under the member names its implementors use: a decodes,
 * b stops buffer growth, c reads the orientation, d the image type.
 */
public interface ImageReader {
    Bitmap a(BitmapFactory.Options options) throws IOException;

    void b();

    int c() throws IOException;

    ImageHeaderParser.ImageType d() throws IOException;
}
