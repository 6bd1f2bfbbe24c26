/*
 * Picture-particle settings that travel as a Parcel and as wallpaper JSON. writeToParcel adds
 * seven fields after LiveEffectItem's. The Parcel constructor here runs only the base read and
 * CREATOR is ParcelCreatorSet(3), so any change to the fields or their order in writeToParcel must
 * be matched there. The JSON keys differ from the field names: count, random_size, min_size,
 * max_size and picture.
 */
package com.liveeffectlib.particle;

import android.os.Parcel;

import com.liveeffectlib.LiveEffectItem;

import app.parcel.ParcelCreatorSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture particles (snow, petals ...): particleCount copies of the picture pictureName (or of
 * filePaths) drifting at speed, each minSize..maxSize px (randomSize), turning when rotatable. The
 * parcel reads after the base fields are done by ParcelCreatorSet(3).
 */
public class PictureParticleItem extends LiveEffectItem {

    public int particleCount = 20;
    public boolean randomSize = true;
    public float speed = 1f;
    public boolean rotatable;
    public int minSize = 20;
    public int maxSize = 60;
    public String pictureName;

    /**
     * The given name goes to LiveEffectItem; kind() still returns "picture_particle" whatever the
     * name is.
     */
    public PictureParticleItem(String name) {
        super(name);
        itemKind = 40;
    }

    public PictureParticleItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order ParcelCreatorSet(3) reads: int, byte, float, byte, int, int, string.
        dest.writeInt(particleCount);
        dest.writeByte((byte) (randomSize ? 1 : 0));
        dest.writeFloat(speed);
        dest.writeByte((byte) (rotatable ? 1 : 0));
        dest.writeInt(minSize);
        dest.writeInt(maxSize);
        dest.writeString(pictureName);
    }

    public static final Creator<PictureParticleItem> CREATOR = new ParcelCreatorSet(3);

    @Override
    public String kind() {
        return "picture_particle";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // A missing key keeps the field's current value, so a new item keeps count 20, sizes
        // 20..60 and speed 1.
        particleCount = o.optInt("count", particleCount);
        randomSize = o.optBoolean("random_size", randomSize);
        speed = (float) o.optDouble("speed", speed);
        rotatable = o.optBoolean("rotatable", rotatable);
        minSize = o.optInt("min_size", minSize);
        maxSize = o.optInt("max_size", maxSize);
        pictureName = o.optString("picture", pictureName);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("count", particleCount);
        o.put("random_size", randomSize);
        o.put("speed", speed);
        o.put("rotatable", rotatable);
        o.put("min_size", minSize);
        o.put("max_size", maxSize);
        // A null pictureName leaves the "picture" key out of the JSON.
        o.put("picture", pictureName);
        return o;
    }
}
