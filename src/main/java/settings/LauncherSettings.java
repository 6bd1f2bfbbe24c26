package settings;

import android.content.Context;

import app.wallpaper.util.WallpaperUtils;

/**
 * The eye-protection options (kept by WallpaperUtils in the default preferences: pref_eye_protection,
 * pref_protection_start_time, pref_protection_end_time).
 */
public final class LauncherSettings {

    private LauncherSettings() {
    }

    public static void setEyeProtectionEnabled(Context context, boolean enabled) {
        WallpaperUtils.Companion.setEyeProtection(context, enabled);
    }
}
