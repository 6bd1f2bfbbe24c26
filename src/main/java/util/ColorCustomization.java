package util;

import android.content.Context;
import android.preference.PreferenceManager;

/** How many icon colours may be chosen at once (default prefs, at least 1). */
public final class ColorCustomization {
    public static final String KEY_MAX_COLORS = "max_icon_colors";

    private ColorCustomization() {
    }

    public static int getMaxColorCount(Context context) {
        return Math.max(1, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(KEY_MAX_COLORS, 1));
    }
}
