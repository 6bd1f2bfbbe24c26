package com.liveeffectlib;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallpaper's background picture: from imageUri, else imagePath, else the system wallpaper.
 * mode is how it moves (0 still, 1 with the device's tilt); useGl draws it on a GL surface. resDir
 * and resFile name the folder and file it came from in an edited wallpaper.
 */
public class BackgroundItem extends BaseConfigItem {

    public String imagePath;
    public Uri imageUri;
    public int mode;
    public boolean useGl;
    public String resDir;
    public String resFile;

    public BackgroundItem() {
        super("background");
    }

    protected BackgroundItem(Parcel in) {
        super(in);
        imagePath = in.readString();
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        mode = in.readInt();
        useGl = in.readByte() != 0;
        resDir = in.readString();
        resFile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imagePath);
        dest.writeParcelable(imageUri, flags);
        dest.writeInt(mode);
        dest.writeByte((byte) (useGl ? 1 : 0));
        dest.writeString(resDir);
        dest.writeString(resFile);
    }

    public static final Creator<BackgroundItem> CREATOR = new Creator<BackgroundItem>() {
        @Override
        public BackgroundItem createFromParcel(Parcel in) {
            return new BackgroundItem(in);
        }

        @Override
        public BackgroundItem[] newArray(int size) {
            return new BackgroundItem[size];
        }
    };

    @Override
    public String kind() {
        return "background";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        resDir = dir;
        resFile = o.optString("image", null);
        imagePath = resolve(dir, resFile);
        mode = o.optInt("mode", mode);
        useGl = o.optBoolean("gl", useGl);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("image", resFile != null ? resFile : imagePath);
        o.put("mode", mode);
        o.put("gl", useGl);
        return o;
    }
}
