package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.graphics.Bitmap;

/**
 * A wallpaper's colours.
 */
public class WallpaperColorWrap {

    /** The colours the system computes for a wallpaper bitmap. */
    public static WallpaperColors b(Bitmap bitmap) {
        return WallpaperColors.fromBitmap(bitmap);
    }
}
