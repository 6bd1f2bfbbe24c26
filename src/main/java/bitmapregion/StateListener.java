package bitmapregion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * A source image that hands out sampled regions of itself: its size and one region scaled down by
 * the options' inSampleSize.
 */
public interface StateListener {

    int getWidth();

    int getHeight();

    Bitmap createSampledBitmap(Rect sourceRect, BitmapFactory.Options options);
}
