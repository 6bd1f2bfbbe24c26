package com.p.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the default preferences file (the one the settings screens and
 * the first-run guide share).
 */
public final class LauncherPrefs {

    /** Dock background shape: -1 none, 0 and 1 the two guide choices. */
    public static final String PREF_DOCK_SHAPE = "ui_dock_background_shape";

    private LauncherPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static String getStringCustomDefault(Context context, String key, String def) {
        return getPrefs(context).getString(key, def);
    }

    public static void setDockShape(Context context, int shape) {
        getPrefs(context).edit().putInt(PREF_DOCK_SHAPE, shape).apply();
    }
}
