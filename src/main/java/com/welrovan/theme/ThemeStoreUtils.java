package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.hotword.HotWordStorage;
import app.theme.model.ThemeInfo;

/**
 * The applied theme, by package name, in the default preferences. The launcher reads its icons
 * from the applied theme's package when that package is installed.
 * Also the store's like state: this device's like count and liked flag a theme, kept under the
 * theme's key (id, name or package), and the like or unlike sent to the store server.
 */
public final class ThemeStoreUtils {

    public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";

    /** Preferences file of the like counts and flags. */
    public static final String LIKE_PREFS = "theme_like_pref";

    /** The store server's like endpoint (placeholder host; app.server points it elsewhere). */
    public static final String LIKE_URL = "https://store-host.example/theme/like.php";

    private ThemeStoreUtils() {
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_THEME_PACKAGE_NAME, packageName).apply();
    }

    public static String getThemePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_THEME_PACKAGE_NAME, "");
    }

    /** The applied theme (the same value as getThemePackageName). */
    public static String getApply(Context context) {
        return getThemePackageName(context);
    }

    /** Gives the store's context-free checks (HotWordStorage's network check) the app context. */
    public static void initialize(Context context) {
        if (context != null) {
            HotWordStorage.initialize(context);
        }
    }

    private static SharedPreferences likePrefs(Context context) {
        return context.getSharedPreferences(LIKE_PREFS, Context.MODE_PRIVATE);
    }

    /** The stored like count of the theme, or count (the store's) when none is stored yet. */
    public static int getThemeLikeNum(Context context, int count, String key) {
        return likePrefs(context).getInt("like_num_" + key, count);
    }

    public static void setThemeLikeNum(Context context, int count, String key) {
        likePrefs(context).edit().putInt("like_num_" + key, count).apply();
    }

    public static boolean getThemeIsLike(Context context, String key) {
        return likePrefs(context).getBoolean("is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, String key, boolean like) {
        likePrefs(context).edit().putBoolean("is_like_" + key, like).apply();
    }

    /** Tells the store server that this device liked the theme. */
    public static void setLikeNumAdd(ThemeInfo theme) {
        sendLike(theme, 1);
    }

    /** Tells the store server that this device took its like back. */
    public static void setLikeNumMin(ThemeInfo theme) {
        sendLike(theme, -1);
    }

    private static void sendLike(ThemeInfo theme, int change) {
        if (theme == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("theme_id", theme.themeId != null ? theme.themeId : theme.name);
        params.putInt("change", change);
        HotWordStorage.request(LIKE_URL, params, null);
    }
}
