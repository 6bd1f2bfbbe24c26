package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Preference access for the live effects: the global breath-light colours and the per-effect
 * image paths and size level, plus the app's own "p_preferences_name" file.
 */
public final class PrefUtils {

    /** Breath-light colours when none were chosen: red, yellow, green, cyan, blue, magenta. */
    static final int[] DEFAULT_BREATH_LIGHT_COLORS = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

    /** The "p_preferences_name" preferences, opened by the first caller that needs them. */
    public static SharedPreferences sPrefs;

    private PrefUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static float atLeast(float value, float minimum) {
        return value < minimum ? minimum : value;
    }

    /** The global breath-light colours, stored as ';'-separated ARGB ints. */
    public static int[] getBreathLightColors(Context context) {
        String stored = getPrefs(context).getString("pref_breath_light_colors", "");
        if (TextUtils.isEmpty(stored)) {
            return DEFAULT_BREATH_LIGHT_COLORS.clone();
        }
        String[] parts = stored.split(";");
        int[] colors = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                colors[n] = Integer.parseInt(part.trim());
                n++;
            } catch (NumberFormatException ignored) {
            }
        }
        if (n == 0) {
            return DEFAULT_BREATH_LIGHT_COLORS.clone();
        }
        int[] out = new int[n];
        System.arraycopy(colors, 0, out, 0, n);
        return out;
    }

    /** The custom image paths chosen for an effect (';'-separated), or null when none. */
    public static String[] getImagePaths(Context context, String effectName) {
        String stored = getPrefs(context).getString("pref_" + effectName + "_image_paths", "");
        return TextUtils.isEmpty(stored) ? null : stored.split(";");
    }

    /** The size level chosen for an effect: 0 small, 1 normal (default), 2 large. */
    public static int getSizeLevel(Context context, String effectName) {
        return getPrefs(context).getInt("pref_" + effectName + "_size_level", 1);
    }
}
