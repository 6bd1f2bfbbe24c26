package decoding;

import android.graphics.Bitmap;

import imaging.DrawableFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap to a cache file: PNG when it has alpha, else JPEG at quality 90. Returns false
 * when the file cannot be written.
 */
public class BitmapFileEncoder {

    public boolean encodeBitmap(PooledBitmap resource, File file, DrawableFactory options) {
        Bitmap bitmap = resource.bitmap;
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
