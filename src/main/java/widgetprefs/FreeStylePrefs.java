package widgetprefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** Per-widget settings of the free-style widgets (style and text), keyed by app-widget id. */
public class FreeStylePrefs {
    private static final String PREFS = "free_style_widget";
    /** The style a widget has before one is chosen. */
    public static final int DEFAULT_STYLE = 100;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getWidgetStyle(Context context, int appWidgetId) {
        return prefs(context).getInt("style_" + appWidgetId, DEFAULT_STYLE);
    }

    public static void setWidgetStyle(Context context, int appWidgetId, int style) {
        prefs(context).edit().putInt("style_" + appWidgetId, style).apply();
    }

    /** The widget's text, as its editor keeps it in the style's JSON (getCustomJson); "" if none. */
    public static String getWidgetText(Context context, int appWidgetId) {
        try {
            return new JSONObject(getCustomJson(context, appWidgetId)).optString("text", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** The colour variant chosen in the style's settings (FreePrefsHolder.saveSelection). */
    public static int getSelection(Context context, int appWidgetId) {
        return prefs(context).getInt("selection_" + appWidgetId, 0);
    }

    /** The user's own data of the style, as JSON (FreePrefsHolder.saveCustomJson); "" if none. */
    public static String getCustomJson(Context context, int appWidgetId) {
        return prefs(context).getString("custom_json_" + appWidgetId, "");
    }
}
