package com.welrovan.theme;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The applied theme, by package name, in the default preferences. The launcher reads its icons
 * from the applied theme's package when that package is installed.
 */
public final class ThemeStoreUtils {

    public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";

    private ThemeStoreUtils() {
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_THEME_PACKAGE_NAME, packageName).apply();
    }

    public static String getThemePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_THEME_PACKAGE_NAME, "");
    }
}
