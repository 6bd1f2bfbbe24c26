/*
 * Holds the weather icon lookups plus one bundle of forecast state per instance. A condition code
 * string maps through getWeatherCodeMap to an index string; that index, as an int, picks a
 * drawable from one of three parallel 49-entry tables: static, animated and line style. The map
 * and tables are static, built on first request and then returned as the same shared objects. Each
 * instance owns its settings, its daily and hourly forecast lists and three helper objects, which
 * the getters rebuild if a field has been cleared.
 */
package app.weather;

import com.welrovan.plauncher.R;

import app.animation.ActionHandler;
import recent.apps.ActionHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class WeatherIcons {

    /**
     * Index 0 is left empty so indexes 1 to 7 give Sun to Sat, the same Sunday-first, 1-based
     * numbering java.util.Calendar uses for DAY_OF_WEEK; for example index 2 yields "Mon".
     */
    public static final String[] weekDays = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * The constructor builds these three with fixed arguments, and the matching getters rebuild
     * any of them with the same argument once it is null; the fields are public, so outside code
     * can clear or replace them.
     */
    public com.android.billingclient.api.p_2 search;
    public ActionHandler store;
    public ActionHelper cache;
    /**
     * Created with code "48", which resolves to an unknown-weather drawable in all three icon
     * tables, so a new instance shows that icon until the code is replaced.
     */
    public final WeatherSettings settings;
    /**
     * Both lists start empty and, being final, are never swapped out; only their contents change.
     */
    public final ArrayList dailyForecasts;
    public final ArrayList hourlyForecasts;
    public String locationName;
    public String locationId;
    /**
     * Starts empty; getWeatherCodeMap fills it on the first call.
     */
    public static final HashMap weatherCodeMap = new HashMap();

    /* Maps weather condition codes to indexes of the icon tables */
    public static HashMap getWeatherCodeMap() {
        // The map is filled only while it is empty, so the entries go in once and later calls
        // return the same map. Keys and values are both strings: the value must be turned into an
        // int before it can index a table, and get returns null for any code not listed here.
        // Worked example: "800" gives "32", and index 32 is weather_icon_sunny in getWeatherIcons,
        // weather_svg_day_anim in the animated table and weather_icon_sunny_line in the line
        // table.
        HashMap hashMap = weatherCodeMap;
        if (hashMap.size() == 0) {
            hashMap.put("200", "3");
            hashMap.put("201", "4");
            hashMap.put("202", "45");
            hashMap.put("211", "47");
            hashMap.put("212", "47");
            hashMap.put("221", "37");
            hashMap.put("230", "38");
            hashMap.put("231", "39");
            hashMap.put("232", "39");
            hashMap.put("300", "11");
            hashMap.put("301", "9");
            hashMap.put("302", "12");
            hashMap.put("310", "12");
            hashMap.put("311", "12");
            hashMap.put("312", "12");
            hashMap.put("313", "8");
            hashMap.put("314", "9");
            hashMap.put("321", "40");
            // Several codes share one index: "321" and "500" through "504" all give "40", which
            // selects weather_icon_showers, weather_svg_rain_6_anim and weather_icon_showers_line.
            hashMap.put("500", "40");
            hashMap.put("501", "40");
            hashMap.put("502", "40");
            hashMap.put("503", "40");
            hashMap.put("504", "40");
            hashMap.put("511", "8");
            hashMap.put("520", "8");
            hashMap.put("521", "8");
            hashMap.put("522", "8");
            hashMap.put("531", "8");
            hashMap.put("600", "14");
            hashMap.put("601", "13");
            hashMap.put("602", "43");
            hashMap.put("611", "18");
            hashMap.put("612", "5");
            hashMap.put("615", "5");
            hashMap.put("616", "5");
            hashMap.put("620", "14");
            hashMap.put("621", "46");
            hashMap.put("622", "43");
            hashMap.put("701", "19");
            hashMap.put("711", "22");
            hashMap.put("721", "21");
            hashMap.put("731", "19");
            hashMap.put("741", "20");
            hashMap.put("751", "19");
            hashMap.put("761", "19");
            hashMap.put("762", "19");
            hashMap.put("771", "19");
            hashMap.put("781", "19");
            // Every value in this map lies between 3 and 47, so each one is a valid index into the
            // 49-entry tables.
            hashMap.put("800", "32");
            hashMap.put("801", "30");
            hashMap.put("802", "34");
            hashMap.put("803", "34");
            hashMap.put("804", "34");
        }
        return weatherCodeMap;
    }

    /**
     * Built by getWeatherIcons on its first call and then shared by all callers.
     */
    public static int[] weatherIcons;

    public WeatherIcons() {
        this.search = new com.android.billingclient.api.p_2(1);
        this.store = new ActionHandler(17);
        this.cache = new ActionHelper(7);
        WeatherSettings weatherSettings = new WeatherSettings();
        weatherSettings.code = "48";
        this.settings = weatherSettings;
        this.dailyForecasts = new ArrayList();
        this.hourlyForecasts = new ArrayList();
    }

    /**
     * Builds the table only while the field is null and returns the cached array itself, not a
     * copy, so a caller that writes into it changes the icons every later caller sees.
     */
    public static int[] getWeatherIcons() {
        if (weatherIcons == null) {
            // Length 49 covers indexes 0 to 48, which takes in the code map's largest value, 47,
            // and the default settings code, 48. Every index from 0 to 48 is assigned below.
            int[] iArr = new int[49];
            weatherIcons = iArr;
            iArr[48] = R.drawable.weather_icon_not_available;
            iArr[44] = R.drawable.weather_icon_not_available;
            iArr[0] = R.drawable.weather_unknow;
            iArr[1] = R.drawable.weather_unknow;
            iArr[2] = R.drawable.weather_unknow;
            // This second write to index 48 replaces weather_icon_not_available, so index 48 ends
            // as weather_unknow, while index 44 keeps weather_icon_not_available.
            iArr[48] = R.drawable.weather_unknow;
            iArr[3] = R.drawable.weather_icon_thunderstorms;
            iArr[4] = R.drawable.weather_icon_thunderstorms;
            iArr[45] = R.drawable.weather_icon_thunderstorms;
            iArr[47] = R.drawable.weather_icon_thunderstorms;
            iArr[5] = R.drawable.weather_icon_mixed_rain_and_snow;
            iArr[6] = R.drawable.weather_icon_mixed_rain_and_snow;
            iArr[7] = R.drawable.weather_icon_mixed_rain_and_snow;
            iArr[11] = R.drawable.weather_icon_showers;
            iArr[12] = R.drawable.weather_icon_showers;
            iArr[14] = R.drawable.weather_icon_mixed_rain_and_snow;
            iArr[18] = R.drawable.weather_icon_mixed_rain_and_snow;
            iArr[8] = R.drawable.weather_icon_showers;
            iArr[9] = R.drawable.weather_icon_showers;
            iArr[40] = R.drawable.weather_icon_showers;
            iArr[13] = R.drawable.weather_icon_light_snow;
            iArr[15] = R.drawable.weather_icon_light_snow;
            iArr[16] = R.drawable.weather_icon_light_snow;
            iArr[42] = R.drawable.weather_icon_light_snow;
            iArr[41] = R.drawable.weather_icon_heavy_snow;
            iArr[43] = R.drawable.weather_icon_heavy_snow;
            iArr[46] = R.drawable.weather_icon_heavy_snow;
            iArr[17] = R.drawable.weather_icon_hail;
            iArr[35] = R.drawable.weather_icon_hail;
            iArr[10] = R.drawable.weather_icon_hail;
            iArr[19] = R.drawable.weather_icon_dust;
            iArr[20] = R.drawable.weather_icon_foggy;
            iArr[21] = R.drawable.weather_icon_haze;
            iArr[22] = R.drawable.weather_icon_smoky;
            iArr[23] = R.drawable.weather_icon_windy;
            iArr[24] = R.drawable.weather_icon_windy;
            iArr[25] = R.drawable.weather_icon_cold;
            iArr[32] = R.drawable.weather_icon_sunny;
            iArr[36] = R.drawable.weather_icon_sunny;
            iArr[30] = R.drawable.weather_icon_partly_cloudy;
            iArr[34] = R.drawable.weather_icon_partly_cloudy;
            iArr[27] = R.drawable.weather_icon_cloudy_night;
            iArr[29] = R.drawable.weather_icon_cloudy_night;
            iArr[33] = R.drawable.weather_icon_cloudy_night;
            iArr[37] = R.drawable.weather_icon_isolated_thunderstorms;
            iArr[38] = R.drawable.weather_icon_isolated_thunderstorms;
            iArr[39] = R.drawable.weather_icon_scattered_thunderstorms;
            iArr[31] = R.drawable.weather_icon_clear_night;
            iArr[26] = R.drawable.weather_icon_cloudy;
            iArr[28] = R.drawable.weather_icon_cloudy;
        }
        return weatherIcons;
    }

    public static int[] weatherAnimIcons;

    /**
     * Same build-once, shared pattern as getWeatherIcons, with animated drawables at the same
     * indexes. Some groupings differ: index 44 is weather_svg_cloudy_day_3_anim here but
     * weather_icon_not_available in the static table, and index 25 is weather_svg_day_anim here
     * but weather_icon_cold there.
     */
    public static int[] getWeatherAnimIcons() {
        if (weatherAnimIcons == null) {
            int[] iArr = new int[49];
            weatherAnimIcons = iArr;
            // Writes to index 48 at the start and at the end both store weather_icon_unknow, so
            // the default code "48" shows that drawable.
            iArr[48] = R.drawable.weather_icon_unknow;
            iArr[0] = R.drawable.weather_icon_unknow;
            iArr[1] = R.drawable.weather_icon_unknow;
            iArr[2] = R.drawable.weather_icon_unknow;
            iArr[48] = R.drawable.weather_icon_unknow;
            iArr[3] = R.drawable.weather_svg_thunderstorms_anim;
            iArr[4] = R.drawable.weather_svg_thunderstorms_anim;
            iArr[45] = R.drawable.weather_svg_thunderstorms_anim;
            iArr[47] = R.drawable.weather_svg_thunderstorms_anim;
            iArr[5] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            iArr[6] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            iArr[7] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            iArr[14] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            iArr[18] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            iArr[8] = R.drawable.weather_svg_rain_6_anim;
            iArr[9] = R.drawable.weather_svg_rain_6_anim;
            iArr[40] = R.drawable.weather_svg_rain_6_anim;
            iArr[11] = R.drawable.weather_svg_rain_1_anim;
            iArr[12] = R.drawable.weather_svg_rain_1_anim;
            iArr[13] = R.drawable.weather_svg_snow_1_anim;
            iArr[15] = R.drawable.weather_svg_snow_1_anim;
            iArr[16] = R.drawable.weather_svg_snow_1_anim;
            iArr[42] = R.drawable.weather_svg_snow_1_anim;
            iArr[41] = R.drawable.weather_svg_snow_5_anim;
            iArr[43] = R.drawable.weather_svg_snow_5_anim;
            iArr[46] = R.drawable.weather_svg_snow_5_anim;
            iArr[17] = R.drawable.weather_svg_rain_7_anim;
            iArr[35] = R.drawable.weather_svg_rain_7_anim;
            iArr[10] = R.drawable.weather_svg_rain_7_anim;
            iArr[19] = R.drawable.weather_svg_foggy_anim;
            iArr[20] = R.drawable.weather_svg_foggy_anim;
            iArr[21] = R.drawable.weather_svg_foggy_anim;
            iArr[22] = R.drawable.weather_svg_foggy_anim;
            iArr[23] = R.drawable.weather_svg_wink_anim;
            iArr[24] = R.drawable.weather_svg_wink_anim;
            iArr[25] = R.drawable.weather_svg_day_anim;
            iArr[32] = R.drawable.weather_svg_day_anim;
            iArr[36] = R.drawable.weather_svg_day_anim;
            iArr[30] = R.drawable.weather_svg_cloudy_day_3_anim;
            iArr[34] = R.drawable.weather_svg_cloudy_day_3_anim;
            iArr[44] = R.drawable.weather_svg_cloudy_day_3_anim;
            iArr[27] = R.drawable.weather_svg_cloudy_night_1_anim;
            iArr[29] = R.drawable.weather_svg_cloudy_night_1_anim;
            iArr[33] = R.drawable.weather_svg_cloudy_night_1_anim;
            iArr[37] = R.drawable.weather_svg_scattered_thunder_anim;
            iArr[38] = R.drawable.weather_svg_scattered_thunder_anim;
            iArr[39] = R.drawable.weather_svg_scattered_thunder_anim;
            iArr[31] = R.drawable.weather_svg_night_anim;
            iArr[26] = R.drawable.weather_svg_cloudy_anim;
            iArr[28] = R.drawable.weather_svg_cloudy_anim;
        }
        return weatherAnimIcons;
    }

    public static int[] weatherLineIcons;

    /**
     * Line-style counterpart of the other two tables, built and shared the same way; indexes 21
     * and 22 both map to weather_icon_smoky_line here, while the static table splits them into
     * haze and smoky.
     */
    public static int[] getWeatherLineIcons() {
        if (weatherLineIcons == null) {
            int[] iArr = new int[49];
            weatherLineIcons = iArr;
            // The later write to index 48 overwrites this one, so index 48 ends as
            // weather_icon_unknow_line rather than weather_null_line.
            iArr[48] = R.drawable.weather_null_line;
            iArr[0] = R.drawable.weather_icon_unknow_line;
            iArr[1] = R.drawable.weather_icon_unknow_line;
            iArr[2] = R.drawable.weather_icon_unknow_line;
            iArr[48] = R.drawable.weather_icon_unknow_line;
            iArr[3] = R.drawable.weather_icon_thunderstorms_line;
            iArr[4] = R.drawable.weather_icon_thunderstorms_line;
            iArr[45] = R.drawable.weather_icon_thunderstorms_line;
            iArr[47] = R.drawable.weather_icon_thunderstorms_line;
            iArr[5] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            iArr[6] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            iArr[7] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            iArr[14] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            iArr[18] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            iArr[8] = R.drawable.weather_icon_showers_line;
            iArr[9] = R.drawable.weather_icon_showers_line;
            iArr[40] = R.drawable.weather_icon_showers_line;
            iArr[11] = R.drawable.weather_icon_scattered_showers_line;
            iArr[12] = R.drawable.weather_icon_scattered_showers_line;
            iArr[13] = R.drawable.weather_icon_light_snow_line;
            iArr[15] = R.drawable.weather_icon_light_snow_line;
            iArr[16] = R.drawable.weather_icon_light_snow_line;
            iArr[42] = R.drawable.weather_icon_light_snow_line;
            iArr[41] = R.drawable.weather_icon_heavy_snow_line;
            iArr[43] = R.drawable.weather_icon_heavy_snow_line;
            iArr[46] = R.drawable.weather_icon_heavy_snow_line;
            iArr[17] = R.drawable.weather_icon_hail_line;
            iArr[35] = R.drawable.weather_icon_hail_line;
            iArr[10] = R.drawable.weather_icon_hail_line;
            iArr[19] = R.drawable.weather_icon_foggy_line;
            iArr[20] = R.drawable.weather_icon_foggy_line;
            iArr[21] = R.drawable.weather_icon_smoky_line;
            iArr[22] = R.drawable.weather_icon_smoky_line;
            iArr[23] = R.drawable.weather_icon_windy_line;
            iArr[24] = R.drawable.weather_icon_windy_line;
            iArr[25] = R.drawable.weather_icon_sunny_line;
            iArr[32] = R.drawable.weather_icon_sunny_line;
            iArr[36] = R.drawable.weather_icon_sunny_line;
            iArr[30] = R.drawable.weather_icon_partly_cloudy_line;
            iArr[34] = R.drawable.weather_icon_partly_cloudy_line;
            iArr[44] = R.drawable.weather_icon_partly_cloudy_line;
            iArr[27] = R.drawable.weather_icon_cloudy_night_line;
            iArr[29] = R.drawable.weather_icon_cloudy_night_line;
            iArr[33] = R.drawable.weather_icon_cloudy_night_line;
            iArr[37] = R.drawable.weather_icon_scattered_thunderstorms_line;
            iArr[38] = R.drawable.weather_icon_scattered_thunderstorms_line;
            iArr[39] = R.drawable.weather_icon_scattered_thunderstorms_line;
            iArr[31] = R.drawable.weather_icon_clear_night_line;
            iArr[26] = R.drawable.weather_icon_cloudy_line;
            iArr[28] = R.drawable.weather_icon_cloudy_line;
        }
        return weatherLineIcons;
    }

    /**
     * Rebuilds the store only when it is null. Because the constructor always sets it, that
     * happens only after outside code clears the public field.
     */
    public final ActionHandler getStore() {
        if (this.store == null) {
            this.store = new ActionHandler(17);
        }
        return this.store;
    }

    /**
     * Same null-only rebuild as getStore, with the argument 7 the constructor uses.
     */
    public final ActionHelper getCache() {
        if (this.cache == null) {
            this.cache = new ActionHelper(7);
        }
        return this.cache;
    }

    /**
     * Same pattern, with the argument 1 the constructor uses.
     */
    public final com.android.billingclient.api.p_2 getSearch() {
        if (this.search == null) {
            this.search = new com.android.billingclient.api.p_2(1);
        }
        return this.search;
    }

    @Override
    public final String toString() {
        // Each label is followed by the literal null, so the text always begins
        // "|speed:null|pressure:null|distance:null|temperature:null". After that come the toString
        // output of search, store, cache, settings, the daily list and the hourly list, in that
        // order and with no separators. It reads the fields directly rather than through the
        // getters, so a field set to null throws NullPointerException here; locationName and
        // locationId are left out.
        ArrayList list = this.hourlyForecasts;
        String listText = list.toString();
        return "|speed:" + null + "|pressure:" + null + "|distance:" + null + "|temperature:" + null + this.search.toString() + this.store.toString() + this.cache.toString() + this.settings.toString() + this.dailyForecasts.toString() + listText;
    }
}
