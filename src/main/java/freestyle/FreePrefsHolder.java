/*
 * Each static method writes one value under its key prefix plus the widget id into the
 * free_style_widget preferences, so widget 42's JSON goes to custom_json_42; only saveStyle hands
 * off to FreeStylePrefs. apply() updates the in-memory values at once and writes the file in the
 * background, and each call is its own edit, so several saves are not committed as one.
 */
package freestyle;

import android.content.Context;
import android.content.SharedPreferences;

import widgetprefs.FreeStylePrefs;

/**
 * Saves a free-style widget's edited style, keyed by app-widget id, in the same preferences the
 * widget views read (the style through FreeStylePrefs).
 */
public class FreePrefsHolder {
    /**
     * Opened on every call; the same name must be used wherever these keys are read.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("free_style_widget", Context.MODE_PRIVATE);
    }

    public static void saveCustomJson(Context context, int widgetId, String json) {
        prefs(context).edit().putString("custom_json_" + widgetId, json).apply();
    }

    public static void saveSelection(Context context, int widgetId, int selection) {
        prefs(context).edit().putInt("selection_" + widgetId, selection).apply();
    }

    public static void saveStyle(Context context, int widgetId, int style) {
        // Unlike the other setters, the style is not stored under this class's preferences name.
        FreeStylePrefs.setWidgetStyle(context, widgetId, style);
    }

    public static void saveItemCount(Context context, int widgetId, int count) {
        prefs(context).edit().putInt("item_count_" + widgetId, count).apply();
    }

    public static void markEdited(Context context, int widgetId) {
        prefs(context).edit().putBoolean("edited_" + widgetId, true).apply();
    }

    public static void markApplied(Context context, int widgetId) {
        prefs(context).edit().putBoolean("applied_" + widgetId, true).apply();
    }

    public static void saveEnabled(Context context, int widgetId, boolean enabled) {
        prefs(context).edit().putBoolean("enabled_" + widgetId, enabled).apply();
    }
}
