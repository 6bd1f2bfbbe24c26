/*
 * Newton's-cradle effect settings saved through a Parcel and through wallpaper JSON. Each adds
 * useItemConfig and scale after LiveEffectItem's own fields.
 */
package com.liveeffectlib.newtoncradle;

import android.os.Parcel;
import com.liveeffectlib.LiveEffectItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Newton's cradle: swinging balls. With useItemConfig its ball images (filePaths) and scale are
 * its own; otherwise the images and size level chosen for its name in the settings apply.
 */
public class NewtonCradleItem extends LiveEffectItem {

    public boolean useItemConfig = false;
    public float scale = 1f;

    public NewtonCradleItem() {
        super("newton_cradle");
        itemKind = 40;
    }

    protected NewtonCradleItem(Parcel in) {
        super(in);
        // Read in writeToParcel's order: first the flag byte, then the float scale.
        useItemConfig = in.readByte() != 0;
        scale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (useItemConfig ? 1 : 0));
        dest.writeFloat(scale);
    }

    public static final Creator<NewtonCradleItem> CREATOR = new Creator<NewtonCradleItem>() {
        @Override
        public NewtonCradleItem createFromParcel(Parcel in) {
            return new NewtonCradleItem(in);
        }

        @Override
        public NewtonCradleItem[] newArray(int size) {
            return new NewtonCradleItem[size];
        }
    };

    @Override
    public String kind() {
        return "newton_cradle";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // When the JSON has no "use_item_config", the flag falls back to whether filePaths is
        // non-null after the base read. An entry that lists its own images but no flag therefore
        // uses those images, so super.readJson must run first.
        useItemConfig = o.optBoolean("use_item_config", filePaths != null);
        // optDouble returns a double, which is narrowed to float; a missing key keeps the current
        // value, 1f for a new item.
        scale = (float) o.optDouble("scale", scale);
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("use_item_config", useItemConfig);
        o.put("scale", scale);
        return o;
    }
}
