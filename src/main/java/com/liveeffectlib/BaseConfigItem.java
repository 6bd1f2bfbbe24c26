/*
 * Carries a layer's settings in two forms, a Parcel for intents and a JSON config entry. Each
 * constructor and method first calls LiveEffectItem's version and then adds its own fields, so the
 * superclass data comes first in both forms and subclasses such as BackgroundItem append after it.
 * readJson keeps the current value for any missing key, so a layer read from sparse JSON keeps
 * alpha 1 and size 100.
 */
package com.liveeffectlib;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A layer of an edited wallpaper: on top of the effect it has an alpha (0..1), a rotation in degrees,
 * a size and how it moves with the device (parallax along x, y, z, each -1..1) and with the
 * finger (direction).
 */
public class BaseConfigItem extends LiveEffectItem {

    public float alpha = 1f;
    public float rotation;
    public float size = 100f;
    public boolean parallaxEnabled;
    public float parallaxX;
    public float parallaxY;
    public float parallaxZ;
    public boolean directionEnabled;
    public float directionX;
    public float directionY;
    public float directionZ;

    /**
     * name stays null until readJson or a caller sets it.
     */
    public BaseConfigItem() {
    }

    public BaseConfigItem(String name) {
        super(name);
    }

    /**
     * Must read in the exact order writeToParcel writes, or every later field, including the
     * subclass fields, is shifted.
     */
    protected BaseConfigItem(Parcel in) {
        super(in);
        alpha = in.readFloat();
        rotation = in.readFloat();
        size = in.readFloat();
        parallaxEnabled = in.readByte() != 0;
        parallaxX = in.readFloat();
        parallaxY = in.readFloat();
        parallaxZ = in.readFloat();
        directionEnabled = in.readByte() != 0;
        directionX = in.readFloat();
        directionY = in.readFloat();
        directionZ = in.readFloat();
    }

    /**
     * The booleans are written as one byte each, 1 or 0, matching the != 0 test when read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(alpha);
        dest.writeFloat(rotation);
        dest.writeFloat(size);
        dest.writeByte((byte) (parallaxEnabled ? 1 : 0));
        dest.writeFloat(parallaxX);
        dest.writeFloat(parallaxY);
        dest.writeFloat(parallaxZ);
        dest.writeByte((byte) (directionEnabled ? 1 : 0));
        dest.writeFloat(directionX);
        dest.writeFloat(directionY);
        dest.writeFloat(directionZ);
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // optDouble falls back to the current value when a key is absent or not a number, so
        // {"alpha":0.5} with no "size" leaves size at 100.
        alpha = (float) o.optDouble("alpha", alpha);
        rotation = (float) o.optDouble("rotation", rotation);
        size = (float) o.optDouble("size", size);
        parallaxEnabled = o.optBoolean("parallax", parallaxEnabled);
        parallaxX = (float) o.optDouble("parallax_x", parallaxX);
        parallaxY = (float) o.optDouble("parallax_y", parallaxY);
        parallaxZ = (float) o.optDouble("parallax_z", parallaxZ);
        directionEnabled = o.optBoolean("direction", directionEnabled);
        directionX = (float) o.optDouble("direction_x", directionX);
        directionY = (float) o.optDouble("direction_y", directionY);
        directionZ = (float) o.optDouble("direction_z", directionZ);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        // A float is widened to double here, so 0.1f is written as 0.10000000149011612; reading it
        // back and casting to float gives 0.1f again.
        o.put("alpha", alpha);
        o.put("rotation", rotation);
        o.put("size", size);
        o.put("parallax", parallaxEnabled);
        o.put("parallax_x", parallaxX);
        o.put("parallax_y", parallaxY);
        o.put("parallax_z", parallaxZ);
        o.put("direction", directionEnabled);
        o.put("direction_x", directionX);
        o.put("direction_y", directionY);
        o.put("direction_z", directionZ);
        return o;
    }
}
