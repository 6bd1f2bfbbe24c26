/*
 * Carries a video layer through parcels and JSON. The parcel holds the base fields, then the path
 * and both flags. The JSON holds only the path, resolved against the wallpaper's folder when read.
 */
package com.liveeffectlib.video;

import android.os.Parcel;
import com.liveeffectlib.BaseConfigItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video layer of an edited wallpaper: videoPath; prebuilt: shipped with the wallpaper; custom:
 * chosen by the user.
 */
public class VideoFragmentItem extends BaseConfigItem {

    public String videoPath;
    public boolean prebuilt = true;
    public boolean custom = false;

    public VideoFragmentItem() {
        super("video_fragment");
    }

    protected VideoFragmentItem(Parcel in) {
        super(in);
        // The read order must match writeToParcel (path, prebuilt, custom), or the flags would
        // read the wrong bytes.
        videoPath = in.readString();
        // Any non-zero byte counts as true; writeToParcel writes 1 or 0.
        prebuilt = in.readByte() != 0;
        custom = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoPath);
        dest.writeByte((byte) (prebuilt ? 1 : 0));
        dest.writeByte((byte) (custom ? 1 : 0));
    }

    public static final Creator<VideoFragmentItem> CREATOR = new Creator<VideoFragmentItem>() {
        @Override
        public VideoFragmentItem createFromParcel(Parcel in) {
            return new VideoFragmentItem(in);
        }

        @Override
        public VideoFragmentItem[] newArray(int size) {
            return new VideoFragmentItem[size];
        }
    };

    @Override
    public String kind() {
        return "video_fragment";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        // When "video" is absent, the current path is the fallback, and it still passes through
        // resolve with dir.
        videoPath = resolve(dir, o.optString("video", videoPath));
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        // Only the path goes to JSON; prebuilt and custom are carried only in parcels.
        o.put("video", videoPath);
        return o;
    }
}
