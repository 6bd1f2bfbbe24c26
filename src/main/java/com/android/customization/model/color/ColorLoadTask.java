package com.android.customization.model.color;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.launcher.util.WallpaperPersister;
import app.launcher.util.WallpaperRequest;
import customization.ApplyCallback;
import uri.IconStrokeUriProvider;

/**
 * Background work of the theme picker, by kind.
 * Kind 0 (the colour section and the icon customization screen) writes the chosen colour options
 * (their colour maps, or a ColorCustomOption's fills, as a Gson JSON array) to the icon colour
 * entry, "icon_color_name", or its "_preview" twin while the manager previews. It runs on the
 * manager's executor and reports on the main thread: success when exactly one row was updated.
 * Kind 6 (ThemeProviderHelper.processBitmap): the loaded wallpaper is cut to the crop rectangle
 * (the whole bitmap when there is none) and handed, on the main thread, to a WallpaperPersister for
 * the request's destination.
 */
public final class ColorLoadTask implements Runnable {
    public final int kind;
    public ColorCustomizationManager manager;
    public ArrayList options;
    public ApplyCallback callback;
    public Bitmap bitmap;
    public Rect cropRect;
    public WallpaperRequest request;

    public ColorLoadTask(ColorCustomizationManager manager, int kind, ArrayList options,
                         ApplyCallback callback) {
        this.manager = manager;
        this.kind = kind;
        this.options = options;
        this.callback = callback;
    }

    public ColorLoadTask(Bitmap bitmap, int kind, Rect cropRect, WallpaperRequest request) {
        this.bitmap = bitmap;
        this.kind = kind;
        this.cropRect = cropRect;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                String entry = manager.isPreview ? "icon_color_name_preview" : "icon_color_name";
                ArrayList colorMaps = new ArrayList();
                for (Object option : options) {
                    // a fixed set goes with its background and foreground fills, the others as their colour map
                    colorMaps.add(option instanceof ColorCustomOption ? option : ((ColorOption) option).colorMap);
                }
                boolean applied;
                try {
                    ContentValues values = new ContentValues();
                    values.put("name", new Gson().toJson(colorMaps));
                    applied = manager.contentResolver.update(
                            new IconStrokeUriProvider(manager.context).getUri(entry), values, null, null) == 1;
                } catch (RuntimeException e) {
                    applied = false;
                }
                boolean success = applied;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onError(null);
                    }
                });
                break;
            }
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
