/*
 * Keeps one lazily created settings object that writes themed icon switches through the grid
 * control provider and mirrors each change into shared preferences only after the provider reports
 * exactly one updated row, so the stored flag follows what the provider accepted.
 */
package app.theme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.welrovan.plauncher.R;

import java.util.concurrent.Executors;

import app.launcher.util.LauncherUtils;

import settings.ContextHolder;

/**
 * Stores the themed icon switches through the grid control provider and the shared preferences.
 */
public final class ThemeSettings {

    /**
     * ContentResolver used for provider updates.
     */
    public Object resolver;
    public static ThemeSettings instance;
    public Object prefs;
    /**
     * ThemeProviderHelper built with type 0, which resolves the grid control provider and builds
     * its URIs.
     */
    public Object provider;
    public Object executor;

    public boolean isThemedIconPreviewEnabled() {
        return ((ContextHolder) prefs).prefs.getBoolean("themepicker_themed_icon_enabled_preview", false);
    }

    /**
     * Only the first call builds the instance, from the application context so no shorter-lived
     * context is held; later calls return it and ignore their argument.
     */
    public static ThemeSettings getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            ContentResolver resolver = applicationContext.getContentResolver();
            applicationContext.getString(R.string.themed_icon_metadata_key);
            ThemeProviderHelper provider = new ThemeProviderHelper(applicationContext, 0);
            ContextHolder prefs = LauncherUtils.getCache().get(applicationContext);
            ThemeSettings settings = new ThemeSettings();
            settings.executor = Executors.newSingleThreadExecutor();
            settings.resolver = resolver;
            settings.provider = provider;
            settings.prefs = prefs;
            instance = settings;
        }
        return instance;
    }

    public boolean setThemedIconPreviewEnabled(boolean enabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("boolean_value", Boolean.valueOf(enabled));
        // The preference is written only when the update reports exactly one row; apply saves it
        // asynchronously, and any other count returns false and leaves it unchanged.
        if (((ContentResolver) this.resolver).update(((ThemeProviderHelper) this.provider).buildContentUri("icon_themed_preview"), contentValues, null, null) == 1) {
            ((ContextHolder) prefs).prefs.edit().putBoolean("themepicker_themed_icon_enabled_preview", enabled).apply();
            return true;
        }
        return false;
    }

}
