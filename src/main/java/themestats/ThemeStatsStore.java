package themestats;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;

/**
 * The themes applied on this device, the latest first ("Mine" lists them), kept by name in the
 * theme_stats preferences.
 */
public final class ThemeStatsStore {

    public static final String PREFS = "theme_stats";
    private static final String KEY_ORDER = "applied_order";

    private ThemeStatsStore() {
    }

    /** Notes that the theme (its folder name under dir) was applied now. */
    public static void record(Context context, String dir, String name) {
        if (name == null) {
            return;
        }
        String theme = name.trim();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ArrayList<String> order = split(prefs.getString(KEY_ORDER, ""));
        order.remove(theme);
        order.add(0, theme);
        prefs.edit()
                .putString(KEY_ORDER, String.join("\n", order))
                .apply();
    }

    /** The applied themes whose folder is still under dir, the latest first. */
    public static ArrayList<String> getApplied(Context context, String dir) {
        ArrayList<String> applied = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String theme : split(prefs.getString(KEY_ORDER, ""))) {
            if (new File(dir + theme).isDirectory()) {
                applied.add(theme);
            }
        }
        return applied;
    }

    private static ArrayList<String> split(String text) {
        ArrayList<String> list = new ArrayList<>();
        for (String part : text.split("\n")) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        return list;
    }
}
