package com.liveeffectlib.video;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.liveeffectlib.LiveEffectItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import helper.AnalyticsHelper;

/**
 * A video played as the wallpaper: the one file of filePaths, looping, at playbackSpeed. The speed
 * chosen in the preview is kept in a small JSON file ({"speed": x}) at getConfigPath(name).
 */
public class VideoItem extends LiveEffectItem {

    public float playbackSpeed = 1f;

    public VideoItem(String name) {
        super(name);
        itemKind = 1;
    }

    protected VideoItem(Parcel in) {
        super(in);
        playbackSpeed = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(playbackSpeed);
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public void setPaths(String[] paths) {
        filePaths = paths;
    }

    /** Where the speed of the named video wallpaper is kept: inside its folder. */
    public static String getConfigPath(Context context, String name) {
        return AnalyticsHelper.getWallpaperDir(context, name) + File.separator + "video_config.json";
    }

    /** Reads the saved speed; a missing or unreadable file keeps the current one. */
    public void loadConfig(Context context) {
        String json = AnalyticsHelper.readText(getConfigPath(context, name));
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            playbackSpeed = (float) new JSONObject(json).optDouble("speed", playbackSpeed);
        } catch (JSONException e) {
            // keep the speed
        }
    }

    @Override
    public String kind() {
        return "video";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        String video = o.optString("video", null);
        if (video != null) {
            filePaths = new String[]{resolve(dir, video)};
        }
    }
}
