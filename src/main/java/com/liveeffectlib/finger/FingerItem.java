/*
 * Finger-trail effect settings that travel between screens as a Parcel and to and from wallpaper
 * JSON. Both paths add style after the fields of LiveEffectItem, so the Parcel constructor must
 * read exactly what writeToParcel writes, in the same order.
 */
package com.liveeffectlib.finger;

import android.os.Parcel;
import com.liveeffectlib.LiveEffectItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finger trail: particles where the screen is touched; style (1-8) sets their life, count, size
 * and speed. Images: imageResIds with useResource, else filePaths.
 */
public class FingerItem extends LiveEffectItem {

    public int style = 1;

    public FingerItem() {
        super("finger");
        itemKind = 50;
    }

    protected FingerItem(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes style after the base fields; swapping
        // the order would misread the parcel.
        style = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(style);
    }

    public static final Creator<FingerItem> CREATOR = new Creator<FingerItem>() {
        @Override
        public FingerItem createFromParcel(Parcel in) {
            return new FingerItem(in);
        }

        @Override
        public FingerItem[] newArray(int size) {
            return new FingerItem[size];
        }
    };

    @Override
    public String kind() {
        return "finger";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // A missing "style" key keeps the current value, which is 1 for a new item.
        style = o.optInt("style", style);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("style", style);
        return o;
    }
}
