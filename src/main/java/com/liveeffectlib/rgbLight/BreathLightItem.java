package com.liveeffectlib.rgbLight;

import android.os.Parcel;

import com.liveeffectlib.LiveEffectItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The breath light: a soft glow of width px and length (0.1-1 of the edge) along the screen
 * sides, fading in and out through colors once every cycleTime ms. With useGlobalSettings the
 * settings come from the shared preferences.
 */
public class BreathLightItem extends LiveEffectItem {

    public boolean useGlobalSettings = true;
    public int[] colors;
    public int cycleTime = 10000;
    public int width = 32;
    public float length = 0.8f;
    /** Off: the light is kept in the wallpaper but not drawn (its settings screen's switch). */
    public boolean enabled = true;

    public BreathLightItem() {
        super("breath_light");
        itemKind = 30;
    }

    protected BreathLightItem(Parcel in) {
        super(in);
        useGlobalSettings = in.readByte() != 0;
        colors = in.createIntArray();
        cycleTime = in.readInt();
        width = in.readInt();
        length = in.readFloat();
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (useGlobalSettings ? 1 : 0));
        dest.writeIntArray(colors);
        dest.writeInt(cycleTime);
        dest.writeInt(width);
        dest.writeFloat(length);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public static final Creator<BreathLightItem> CREATOR = new Creator<BreathLightItem>() {
        @Override
        public BreathLightItem createFromParcel(Parcel in) {
            return new BreathLightItem(in);
        }

        @Override
        public BreathLightItem[] newArray(int size) {
            return new BreathLightItem[size];
        }
    };

    /** The speed the settings screen shows: the cycle time in ms. */
    public int getSpeed() {
        return cycleTime;
    }

    @Override
    public String kind() {
        return "breath_light";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        useGlobalSettings = !o.has("colors");
        colors = RGBLightItem.intArray(o, "colors", colors);
        cycleTime = o.optInt("cycle_time", cycleTime);
        width = o.optInt("width", width);
        length = (float) o.optDouble("length", length);
        enabled = o.optBoolean("enabled", enabled);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        if (!useGlobalSettings && colors != null) {
            o.put("colors", new org.json.JSONArray(colors));
        }
        o.put("cycle_time", cycleTime);
        o.put("width", width);
        o.put("length", length);
        o.put("enabled", enabled);
        return o;
    }
}
