package com.android.customization.model.color;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;

import customization.ApplyCallback;
import uri.IconStrokeUriProvider;

/**
 * Kind 0 writes the chosen colour options (their colour maps, as Gson JSON) to the icon colour
 * entry, "icon_color_name", or its "_preview" twin while the manager previews. It runs on the
 * manager's executor and reports on the main thread: success when exactly one row was updated.
 * The other kind (ThemeProviderHelper's, a bitmap and a rect) is not written: that file is out of
 * the build.
 */
public final class ColorLoadTask implements Runnable {
    public final ColorCustomizationManager manager;
    public final int kind;
    public final ArrayList options;
    public final ApplyCallback callback;

    public ColorLoadTask(ColorCustomizationManager manager, int kind, ArrayList options,
                         ApplyCallback callback) {
        this.manager = manager;
        this.kind = kind;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        String entry = manager.isPreview ? "icon_color_name_preview" : "icon_color_name";
        ArrayList colorMaps = new ArrayList();
        for (Object option : options) {
            colorMaps.add(((ColorOption) option).colorMap);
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
    }
}
