package com.liveeffectlib.blooba;

import android.os.Parcel;
import com.liveeffectlib.LiveEffectItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The water drop: a drop that wobbles on the screen and runs with gravity (the accelerometer).
 * Its look is one image: imageResId with useResource, else the one file of filePaths.
 * pointCount is how many points its outline has.
 */
public class WaterDropItem extends LiveEffectItem {

    public int imageResId = 0;
    public int pointCount = 32;

    public WaterDropItem() {
        super("water_drop");
        itemKind = 40;
    }

    protected WaterDropItem(Parcel in) {
        super(in);
        imageResId = in.readInt();
        pointCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(imageResId);
        dest.writeInt(pointCount);
    }

    public static final Creator<WaterDropItem> CREATOR = new Creator<WaterDropItem>() {
        @Override
        public WaterDropItem createFromParcel(Parcel in) {
            return new WaterDropItem(in);
        }

        @Override
        public WaterDropItem[] newArray(int size) {
            return new WaterDropItem[size];
        }
    };

    @Override
    public String kind() {
        return "water_drop";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        pointCount = o.optInt("points", pointCount);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("points", pointCount);
        return o;
    }

    public int getPointCount() {
        return pointCount;
    }
}
