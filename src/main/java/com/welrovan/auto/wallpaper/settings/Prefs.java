/*
 * Hands out the single private settings file named by PREFS_NAME, so every caller reads and writes
 * the same store.
 */
package com.welrovan.auto.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The auto wallpaper's own settings file.
 */
public final class Prefs {

    public static final String PREFS_NAME = "auto_wallpaper_prefs";

    private Prefs() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Opening the file through the application context gives the same file whatever context is
        // passed in.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
