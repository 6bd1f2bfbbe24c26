package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.hotword.HotWordStorage;
import app.weather.LocationItem;
import app.weather.WeatherIcons;
import app.weather.WeatherSettings;
import option.WallpaperItem2;

/**
 * Argument checks plus the preference values shared across screens: the live wallpaper in use,
 * downloaded wallpapers, likes, round-corner colour, icon shape and style choices.
 */
public final class Preconditions {

    /** Name of the app's own preferences file (besides the default one). */
    public static final String PREFS_NAME = "p_preferences_name";

    /** The "p_preferences_name" preferences, opened by the first caller that needs them. */
    public static SharedPreferences sharedPrefs;

    private Preconditions() {
    }

    // ---- checks ----

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** Returns the argument; a null one throws NullPointerException with the message. */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }

    public static <T> T ensureNotNull(T arg, String message) {
        return checkNotNull(arg, message);
    }

    /** The value, raised to the minimum when below it. */
    public static float atLeast(float value, float minimum) {
        return value < minimum ? minimum : value;
    }

    /** Whether the option may be applied: free options always, Prime ones only with Prime. */
    public static boolean isAllowed(WallpaperItem2 option) {
        return option != null && (!option.isPrimeOption() || HotWordStorage.isLoaded);
    }

    // ---- preferences ----

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    // ---- live wallpaper in use ----

    public static String getLiveWallpaperName(Context context) {
        return getPrefs(context).getString("pref_live_wallpaper_name", "");
    }

    /** Written after the type: listeners react to the name and read the type then. */
    public static void setLiveWallpaperName(Context context, String name) {
        getPrefs(context).edit().putString("pref_live_wallpaper_name", name).apply();
    }

    public static void setLiveWallpaperType(Context context, int type) {
        getPrefs(context).edit().putInt("pref_live_wallpaper_type", type).apply();
    }

    public static void saveWallpaperName(Context context, String name) {
        setLiveWallpaperName(context, name);
    }

    public static void saveWallpaperType(Context context, int type) {
        setLiveWallpaperType(context, type);
    }

    /** Whether the named wallpaper is the live wallpaper in use. */
    public static boolean isActive(Context context, String name) {
        return !TextUtils.isEmpty(name) && TextUtils.equals(getLiveWallpaperName(context), name);
    }

    /** Where the files of the live wallpaper in use are (live-effect wallpapers). */
    public static void saveWallpaperResourcePath(Context context, String path) {
        getPrefs(context).edit().putString("pref_live_wallpaper_resource_path", path).apply();
    }

    // ---- downloaded wallpapers ----

    /** The version of the wallpaper's files on this device, 0 when none were recorded. */
    public static int getWallpaperVersion(Context context, String name) {
        return getPrefs(context).getInt("pref_wallpaper_version_" + name, 0);
    }

    /** The downloaded file paths of a wallpaper, each followed by ';'. */
    public static void saveDownloadedFiles(Context context, String key, String files) {
        getPrefs(context).edit().putString("pref_wallpaper_files_" + key, files).apply();
    }

    public static void saveWallpaperLabel(Context context, String label, String key) {
        getPrefs(context).edit().putString("pref_wallpaper_label_" + key, label).apply();
    }

    // ---- likes ----

    public static boolean isLiked(Context context, int id) {
        return getPrefs(context).getBoolean("pref_liked_" + id, false);
    }

    public static void setLiked(Context context, int id, boolean liked) {
        getPrefs(context).edit().putBoolean("pref_liked_" + id, liked).apply();
    }

    public static void setLikeCount(Context context, int id, int count) {
        getPrefs(context).edit().putInt("pref_like_count_" + id, count).apply();
    }

    // ---- round corners, icon shape, style ----

    /** The round-corner overlay colour, black by default. */
    public static int getCornerColor(Context context) {
        return getPrefs(context).getInt("pref_corner_color", 0xFF000000);
    }

    public static void saveIconShapeEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean("pref_icon_shape_enable", enabled).apply();
    }

    public static boolean isCustomShapeEnabled(Context context) {
        return getPrefs(context).getBoolean("pref_icon_shape_enable", false);
    }

    public static int getShapeType(Context context) {
        return getPrefs(context).getInt("pref_icon_shape_type", 0);
    }

    public static void putStyleIndex(Context context, int index) {
        getPrefs(context).edit().putInt("pref_style_index", index).apply();
    }

    public static void putStyleName(Context context, String name) {
        getPrefs(context).edit().putString("pref_style_name", name).apply();
    }

    // ---- weather ----

    /**
     * A weather report as the weather host sends it: location {id, city, country}, condition,
     * wind, atmosphere, astronomy, and the daily and hourly lists of conditions. Absent parts stay
     * empty; text that is no JSON object throws.
     */
    public static WeatherIcons parseWeather(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        WeatherIcons weather = new WeatherIcons();
        LocationItem location = LocationItem.fromJson(root.optJSONObject("location") != null
                ? root.optJSONObject("location") : new JSONObject());
        weather.locationId = location.id;
        weather.locationName = location.city;
        JSONObject condition = root.optJSONObject("condition");
        if (condition != null) {
            readCondition(condition, weather.settings);
        }
        JSONObject wind = root.optJSONObject("wind");
        if (wind != null) {
            weather.getSearch().chill = wind.optString("chill", null);
            weather.getSearch().direction = wind.optString("direction", null);
            weather.getSearch().speed = wind.optString("speed", null);
        }
        JSONObject atmosphere = root.optJSONObject("atmosphere");
        if (atmosphere != null) {
            weather.getCache().data = atmosphere.optString("pressure", null);
            weather.getCache().activity = atmosphere.optString("visibility", null);
            weather.getCache().adapter = atmosphere.optString("humidity", null);
        }
        JSONObject astronomy = root.optJSONObject("astronomy");
        if (astronomy != null) {
            weather.getStore().first = astronomy.optString("sunset", null);
            weather.getStore().second = astronomy.optString("sunrise", null);
        }
        readConditions(root.optJSONArray("daily"), weather.dailyForecasts);
        readConditions(root.optJSONArray("hourly"), weather.hourlyForecasts);
        return weather;
    }

    private static void readConditions(JSONArray array, java.util.ArrayList list) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            WeatherSettings entry = new WeatherSettings();
            readCondition(array.getJSONObject(i), entry);
            list.add(entry);
        }
    }

    private static void readCondition(JSONObject json, WeatherSettings condition) {
        condition.code = json.optString("code", condition.code);
        condition.date = json.optString("date", null);
        condition.temp = json.optString("temp", null);
        condition.high = json.optString("high", null);
        condition.low = json.optString("low", null);
        condition.text = json.optString("text", null);
    }
}
