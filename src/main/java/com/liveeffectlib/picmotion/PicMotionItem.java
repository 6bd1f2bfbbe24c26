/*
 * Holds the image path and the motion-parameters path of a picture-motion effect, and carries them
 * through the base item's two forms: a Parcel and a JSON object. The Parcel constructor and
 * writeToParcel handle the base fields first, then these two strings. readJson resolves the
 * "image" and "params" keys against dir, and writeJson stores the paths under the same keys.
 */
package com.liveeffectlib.picmotion;

import android.os.Parcel;
import com.liveeffectlib.LiveEffectItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture motion: a photo (imagePath) whose parts flow along the motion arrows saved at
 * paramsPath (a JSON array of {isFixedPoint, startX, startY, endX, endY}).
 */
public class PicMotionItem extends LiveEffectItem {

    public String imagePath;
    public String paramsPath;

    public PicMotionItem() {
        super("pic_motion");
        itemKind = 30;
    }

    protected PicMotionItem(Parcel in) {
        super(in);
        // The read order must match writeToParcel: base fields, then imagePath, then paramsPath.
        // Any change on one side alone shifts every value read back.
        imagePath = in.readString();
        paramsPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imagePath);
        dest.writeString(paramsPath);
    }

    public static final Creator<PicMotionItem> CREATOR = new Creator<PicMotionItem>() {
        @Override
        public PicMotionItem createFromParcel(Parcel in) {
            return new PicMotionItem(in);
        }

        @Override
        public PicMotionItem[] newArray(int size) {
            return new PicMotionItem[size];
        }
    };

    @Override
    public String kind() {
        return "pic_motion";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // When the key is absent, optString returns the current path, so resolve is still called
        // with dir on that value.
        imagePath = resolve(dir, o.optString("image", imagePath));
        paramsPath = resolve(dir, o.optString("params", paramsPath));
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        // These keys match the ones readJson reads, so a written object can be read back.
        o.put("image", imagePath);
        o.put("params", paramsPath);
        return o;
    }
}
