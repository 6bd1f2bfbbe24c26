package com.liveeffectlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One effect of a live wallpaper (a light, a drop, a clock, a layer ...). name is its key; the
 * images it draws come from resources (useResource, imageResIds) or from files (filePaths).
 * itemKind is the frame rate the effect wants: the engine draws at the highest rate of its items.
 * Items travel in intents (Parcelable) and are stored in a wallpaper's config as JSON objects
 * whose "item" names the kind (see helper.AnalyticsHelper.parseItems).
 */
public class LiveEffectItem implements Parcelable {

    public String name;
    /** Icon and title of the effect in the editor's lists; titleRes -1: no title. */
    public int iconRes;
    public int titleRes = -1;
    public int itemKind = 25;
    public String[] filePaths;
    public boolean useResource;
    public int[] imageResIds;

    public LiveEffectItem() {
    }

    public LiveEffectItem(String name) {
        this.name = name;
    }

    protected LiveEffectItem(Parcel in) {
        name = in.readString();
        iconRes = in.readInt();
        titleRes = in.readInt();
        itemKind = in.readInt();
        filePaths = in.createStringArray();
        useResource = in.readByte() != 0;
        imageResIds = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(iconRes);
        dest.writeInt(titleRes);
        dest.writeInt(itemKind);
        dest.writeStringArray(filePaths);
        dest.writeByte((byte) (useResource ? 1 : 0));
        dest.writeIntArray(imageResIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveEffectItem> CREATOR = new Creator<LiveEffectItem>() {
        @Override
        public LiveEffectItem createFromParcel(Parcel in) {
            return new LiveEffectItem(in);
        }

        @Override
        public LiveEffectItem[] newArray(int size) {
            return new LiveEffectItem[size];
        }
    };

    public String getKey() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getItemKind() {
        return itemKind;
    }

    /** The JSON "item" value of this kind of effect. */
    public String kind() {
        return "effect";
    }

    /**
     * Reads the item's settings from its config entry. File names are relative to dir (the
     * wallpaper's folder); absolute paths stay as they are.
     */
    public void readJson(JSONObject o, String dir) throws JSONException {
        name = o.optString("name", name);
        JSONArray images = o.optJSONArray("images");
        if (images != null) {
            filePaths = new String[images.length()];
            for (int i = 0; i < images.length(); i++) {
                filePaths[i] = resolve(dir, images.getString(i));
            }
        }
    }

    /** The config entry of this item; file paths are written as they are. */
    public JSONObject writeJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("item", kind());
        o.put("name", name);
        if (filePaths != null) {
            JSONArray images = new JSONArray();
            for (String path : filePaths) {
                images.put(path);
            }
            o.put("images", images);
        }
        return o;
    }

    /** A file of the config: absolute as given, else inside dir. */
    public static String resolve(String dir, String file) {
        if (file == null || file.isEmpty() || file.startsWith("/") || file.contains("://") || dir == null) {
            return file;
        }
        return dir + "/" + file;
    }
}
