/*
 * Parallax picture settings passed through a Parcel and through wallpaper JSON. The Parcel carries
 * resourcePath, config and folderPath after BaseConfigItem's fields. The JSON carries only folder
 * and config; on read it sets resourcePath to the resolved folder, so both paths match after
 * loading.
 */
package com.liveeffectlib.parallax;

import android.os.Parcel;

import com.liveeffectlib.BaseConfigItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parallax picture made of layers: the images (filePaths) of folderPath, stacked as config (the
 * folder's cfg.txt) says; resourcePath is where the folder came from.
 */
public class ParallaxItem extends BaseConfigItem {

    public String resourcePath;
    public String config;
    public String folderPath;

    public ParallaxItem() {
        super("parallax");
    }

    protected ParallaxItem(Parcel in) {
        super(in);
        resourcePath = in.readString();
        config = in.readString();
        folderPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(resourcePath);
        dest.writeString(config);
        dest.writeString(folderPath);
    }

    public static final Creator<ParallaxItem> CREATOR = new Creator<ParallaxItem>() {
        @Override
        public ParallaxItem createFromParcel(Parcel in) {
            return new ParallaxItem(in);
        }

        @Override
        public ParallaxItem[] newArray(int size) {
            return new ParallaxItem[size];
        }
    };

    /**
     * Keeps the given array itself as the layer image list. No copy is made, so later changes to
     * the caller's array show here.
     */
    public void setImages(String[] images) {
        filePaths = images;
    }

    @Override
    public String kind() {
        return "parallax";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // The folder string, or the current folderPath when the key is missing, is passed to
        // resolve together with the wallpaper's folder dir, and the result is kept.
        folderPath = resolve(dir, o.optString("folder", folderPath));
        resourcePath = folderPath;
        config = o.optString("config", config);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("folder", folderPath);
        o.put("config", config);
        return o;
    }
}
