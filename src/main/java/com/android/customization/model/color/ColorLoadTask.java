package com.android.customization.model.color;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.launcher.util.WallpaperPersister;
import app.launcher.util.WallpaperRequest;

/**
 * Background work of the theme picker, by kind. Kind 6 (ThemeProviderHelper.processBitmap): the
 * loaded wallpaper is cut to the crop rectangle (the whole bitmap when there is none) and handed,
 * on the main thread, to a WallpaperPersister for the request's destination.
 */
public final class ColorLoadTask implements Runnable {
    public final Bitmap bitmap;
    public final int kind;
    public final Rect cropRect;
    public final WallpaperRequest request;

    public ColorLoadTask(Bitmap bitmap, int kind, Rect cropRect, WallpaperRequest request) {
        this.bitmap = bitmap;
        this.kind = kind;
        this.cropRect = cropRect;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                Bitmap cropped = bitmap;
                if (cropRect != null) {
                    Rect bounds = new Rect(cropRect);
                    if (bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && !bounds.isEmpty()) {
                        cropped = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
                    }
                }
                final Bitmap wallpaper = cropped;
                new Handler(Looper.getMainLooper()).post(() -> new WallpaperPersister(request.environment,
                        request.wallpaperInfo, wallpaper, request.destination, request.callback).execute());
                break;
            }
        }
    }
}
