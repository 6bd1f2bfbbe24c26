package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Wallpaper preferences: prefs ("wallpaper") holds what a backup may restore, secondaryPrefs
 * ("wallpaper-nobackup") the device-bound values such as wallpaper ids and backing files.
 */
public class ContextHolder {
    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences secondaryPrefs;

    public ContextHolder(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
        this.secondaryPrefs = context.getSharedPreferences("wallpaper-nobackup", Context.MODE_PRIVATE);
    }

    /** Stores up to three attribution lines of the lock-screen wallpaper. */
    public void setAttribution(List<String> attributions) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < attributions.size() && i < 3; i++) {
            editor.putString("lock_wallpaper_attribution_line_" + (i + 1), attributions.get(i));
        }
        editor.apply();
    }

    /** Stores a resource id (label or icon of the wallpaper's action) under key. */
    public void setActionResource(int resId, String key) {
        prefs.edit().putInt(key, resId).apply();
    }
}
