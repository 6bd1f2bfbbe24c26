package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Wallpaper and theme-picker preferences. prefs is backed up with the app; secondaryPrefs holds
 * device-bound values (wallpaper ids, backing files, pending status) that must not be restored on
 * another device.
 */
public class ContextHolder {
    public static final String PREFS_NAME = "wallpaper";
    public static final String NO_BACKUP_PREFS_NAME = "wallpaper-nobackup";

    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences secondaryPrefs;

    public ContextHolder(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.secondaryPrefs = context.getSharedPreferences(NO_BACKUP_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the lock wallpaper's attribution lines. At most three are kept; a null or missing
     * line removes that key.
     */
    public void setAttribution(List<String> lines) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < 3; i++) {
            String key = "lock_wallpaper_attribution_line_" + (i + 1);
            String line = lines != null && i < lines.size() ? lines.get(i) : null;
            if (line == null) {
                editor.remove(key);
            } else {
                editor.putString(key, line);
            }
        }
        editor.apply();
    }

    /**
     * Stores a resource by its entry name, not its id, because ids change between app versions;
     * readers resolve the name again with getIdentifier. 0 means no resource and removes the key.
     */
    public void setActionResource(int resId, String key) {
        if (resId == 0) {
            prefs.edit().remove(key).apply();
            return;
        }
        prefs.edit().putString(key, context.getResources().getResourceEntryName(resId)).apply();
    }

    /** Whether themed icons are on, as last mirrored from the grid-control provider. */
    public boolean isEnabled() {
        return prefs.getBoolean("themepicker_themed_icon_enabled", false);
    }
}
