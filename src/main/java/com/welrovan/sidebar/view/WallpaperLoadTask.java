package com.welrovan.sidebar.view;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Sets the image file (the task's argument) as the wallpaper, off the main thread. Kind 1: a
 * theme's own wallpaper, applied with the theme from its download screen.
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {

    public final int kind;
    /** The screen that started it, held weakly so a finished screen is not kept. */
    public WeakReference<Activity> activityRef;

    public WallpaperLoadTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || paths.length == 0) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap == null) {
            return false;
        }
        try {
            WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
