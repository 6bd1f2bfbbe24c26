package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.welrovan.plauncher.R;

import source.ByteArrayBitmapSource;

/**
 * Thumbnails of the wallpaper picker's tiles: the image cut to the tile's shape (from its left
 * edge, or its middle), turned by rotation degrees and scaled to the tile size.
 */
public final class ThumbnailFactory {

    private ThumbnailFactory() {
    }

    public static Bitmap createThumbnail(ByteArrayBitmapSource source, Context context, int rotation, boolean leftAligned) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.wallpaper_thumb_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.wallpaper_thumb_height);
        int[] size = source.size();
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        // decode at the smallest power of two that still covers the tile
        int sample = 1;
        while (size[0] / (sample * 2) >= width && size[1] / (sample * 2) >= height) {
            sample *= 2;
        }
        Bitmap image = source.decode(sample);
        if (image == null) {
            return null;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        float scale = Math.max(width / (float) image.getWidth(), height / (float) image.getHeight());
        int cutWidth = Math.min(image.getWidth(), Math.round(width / scale));
        int cutHeight = Math.min(image.getHeight(), Math.round(height / scale));
        int left = leftAligned ? 0 : (image.getWidth() - cutWidth) / 2;
        int top = (image.getHeight() - cutHeight) / 2;
        Bitmap cut = Bitmap.createBitmap(image, left, top, cutWidth, cutHeight);
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }
}
