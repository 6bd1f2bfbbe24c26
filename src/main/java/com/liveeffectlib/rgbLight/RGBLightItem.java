package com.liveeffectlib.rgbLight;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.liveeffectlib.LiveEffectItem;

import app.parcel.WallpaperParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

import settings.PrefUtils;

/**
 * The RGB marquee around the screen edge: colours running round a border of borderWidth px
 * (borderType 0 line, 1 dots) once every cycleTime ms, with rounded corners and an optional notch.
 * With useGlobalSettings the marquee settings come from the shared preferences instead.
 */
public class RGBLightItem extends LiveEffectItem {

    public static final int[] DEFAULT_COLORS = {0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff};

    public boolean useGlobalSettings = true;
    public int[] colors;
    public int borderWidth = 10;
    public int borderType;
    public int cycleTime = 2500;
    public int topRadius = 30;
    public int bottomRadius = 30;
    public boolean notchEnabled;
    public int notchTopWidth = 300;
    public int notchBottomWidth = 300;
    public int notchHeight = 100;
    public int notchTopRadius = 50;
    public int notchBottomRadius = 50;

    public RGBLightItem() {
        super("rgb_light");
        itemKind = 40;
    }

    public RGBLightItem(String name) {
        super(name);
        itemKind = 40;
    }

    /** The base fields; WallpaperParcelCreator reads the marquee's after these. */
    public RGBLightItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order WallpaperParcelCreator reads.
        dest.writeInt(borderType);
        dest.writeIntArray(colors);
        dest.writeInt(cycleTime);
        dest.writeInt(topRadius);
        dest.writeInt(bottomRadius);
        dest.writeInt(borderWidth);
        dest.writeByte((byte) (notchEnabled ? 1 : 0));
        dest.writeInt(notchTopWidth);
        dest.writeInt(notchBottomWidth);
        dest.writeInt(notchHeight);
        dest.writeInt(notchTopRadius);
        dest.writeInt(notchBottomRadius);
        dest.writeByte((byte) (useGlobalSettings ? 1 : 0));
    }

    public static final Creator<RGBLightItem> CREATOR = new WallpaperParcelCreator(6);

    /**
     * The marquee colours: the global ones (pref "pref_marquee_colors", ';'-separated ARGB ints)
     * with useGlobalSettings, else the item's own; the default rainbow when none are set.
     */
    public int[] getColors(Context context) {
        if (useGlobalSettings) {
            String stored = PrefUtils.getPrefs(context).getString("pref_marquee_colors", "");
            if (!TextUtils.isEmpty(stored)) {
                String[] parts = stored.split(";");
                int[] out = new int[parts.length];
                try {
                    for (int i = 0; i < parts.length; i++) {
                        out[i] = Integer.parseInt(parts[i].trim());
                    }
                    return out;
                } catch (NumberFormatException e) {
                    return DEFAULT_COLORS.clone();
                }
            }
            return DEFAULT_COLORS.clone();
        }
        return colors != null && colors.length > 0 ? colors : DEFAULT_COLORS.clone();
    }

    @Override
    public String kind() {
        return "rgb_light";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        useGlobalSettings = !o.has("colors");
        colors = intArray(o, "colors", colors);
        borderWidth = o.optInt("border_width", borderWidth);
        borderType = o.optInt("border_type", borderType);
        cycleTime = o.optInt("cycle_time", cycleTime);
        topRadius = o.optInt("top_radius", topRadius);
        bottomRadius = o.optInt("bottom_radius", bottomRadius);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        if (!useGlobalSettings && colors != null) {
            o.put("colors", new org.json.JSONArray(colors));
        }
        o.put("border_width", borderWidth);
        o.put("border_type", borderType);
        o.put("cycle_time", cycleTime);
        o.put("top_radius", topRadius);
        o.put("bottom_radius", bottomRadius);
        return o;
    }

    /** An int array of the entry (colours as ARGB ints), or fallback when absent. */
    public static int[] intArray(JSONObject o, String key, int[] fallback) throws JSONException {
        org.json.JSONArray array = o.optJSONArray(key);
        if (array == null) {
            return fallback;
        }
        int[] out = new int[array.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (int) array.getLong(i);
        }
        return out;
    }
}
