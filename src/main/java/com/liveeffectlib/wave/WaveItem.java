/*
 * A config item for a wave effect that stores where its image lives: a folder and a file name. It
 * is saved and restored both as a Parcel and as JSON, and each form adds its fields after the base
 * item's own.
 */
package com.liveeffectlib.wave;

import android.os.Parcel;

import com.liveeffectlib.BaseConfigItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Water waves over the wallpaper's picture: resFile in the folder resDir is the picture the
 * waves ripple.
 */
public class WaveItem extends BaseConfigItem {

    public String resDir;
    public String resFile;

    public WaveItem(String name, String resFile) {
        super(name);
        this.resFile = resFile;
    }

    protected WaveItem(Parcel in) {
        super(in);
        // Reads in the same order that writeToParcel writes, after the base fields; changing
        // either order breaks restoring from a Parcel.
        resDir = in.readString();
        resFile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(resDir);
        dest.writeString(resFile);
    }

    public static final Creator<WaveItem> CREATOR = new Creator<WaveItem>() {
        @Override
        public WaveItem createFromParcel(Parcel in) {
            return new WaveItem(in);
        }

        @Override
        public WaveItem[] newArray(int size) {
            return new WaveItem[size];
        }
    };

    @Override
    public String kind() {
        return "wave";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // resDir never comes from the JSON; it is always taken from the dir argument.
        resDir = dir;
        // Without an "image" key, the file name given at construction is kept.
        resFile = o.optString("image", resFile);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        // Only the file name is written, so reading it back needs the folder passed in as dir.
        o.put("image", resFile);
        return o;
    }
}
