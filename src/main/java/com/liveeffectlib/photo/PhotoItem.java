/*
 * Still-photo layer settings moved through a Parcel and through wallpaper JSON after
 * BaseConfigItem's fields. The Parcel keeps both path and builtIn; the JSON keeps only path, so
 * builtIn on a loaded item stays at its default of true.
 */
package com.liveeffectlib.photo;

import android.os.Parcel;
import com.liveeffectlib.BaseConfigItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A still photo layer: path of the picture; builtIn: one of the app's own.
 */
public class PhotoItem extends BaseConfigItem {

    public String path;
    public boolean builtIn = true;

    public PhotoItem() {
        super("photo");
    }

    protected PhotoItem(Parcel in) {
        super(in);
        // Read in the order writeToParcel writes: the path string, then builtIn as a 1-or-0 byte.
        path = in.readString();
        builtIn = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(path);
        dest.writeByte((byte) (builtIn ? 1 : 0));
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    @Override
    public String kind() {
        return "photo";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // The stored path, or the current one when the key is missing, is passed to resolve with
        // the wallpaper's folder dir.
        path = resolve(dir, o.optString("path", path));
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("path", path);
        return o;
    }
}
