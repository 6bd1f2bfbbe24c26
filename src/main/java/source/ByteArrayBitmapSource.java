package source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image held as its encoded bytes (e.g. a wallpaper just cropped). */
public final class ByteArrayBitmapSource {

    public final byte[] data;

    public ByteArrayBitmapSource(byte[] data) {
        this.data = data;
    }

    /** The image, decoded at 1/sampleSize of its size; null when the bytes are no image. */
    public Bitmap decode(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Width and height of the image without decoding it. */
    public int[] size() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
