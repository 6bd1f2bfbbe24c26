/*
 * Holds where a 3D mesh picture is stored and moves that path through a Parcel and through
 * wallpaper JSON, each time after the fields handled by BaseConfigItem.
 */
package com.liveeffectlib.image3dmesh;

import android.os.Parcel;
import com.liveeffectlib.BaseConfigItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A 3D mesh picture (drawn by the libGDX renderer): path is its mesh folder or file, relative to
 * the wallpaper's folder.
 */
public class Image3dMeshItem extends BaseConfigItem {

    public String path;

    public Image3dMeshItem() {
        super("3d_mesh");
    }

    protected Image3dMeshItem(Parcel in) {
        super(in);
        // Read after super(in), matching the order writeToParcel uses.
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(path);
    }

    public static final Creator<Image3dMeshItem> CREATOR = new Creator<Image3dMeshItem>() {
        @Override
        public Image3dMeshItem createFromParcel(Parcel in) {
            return new Image3dMeshItem(in);
        }

        @Override
        public Image3dMeshItem[] newArray(int size) {
            return new Image3dMeshItem[size];
        }
    };

    @Override
    public String kind() {
        return "3d_mesh";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // The path is kept as the JSON gives it, not passed through resolve as ParallaxItem and
        // PhotoItem do. A missing key keeps the current value.
        path = o.optString("path", path);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        // A null path adds no "path" key, because JSONObject.put with a null value removes the
        // name.
        o.put("path", path);
        return o;
    }
}
