package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.WallpaperParcelCreator;

/**
 * The wallpaper currently set (through WallpaperManager): c its attribution lines, h the
 * WallpaperManager flag (system or lock), d the action url, g the collection id, e and f the
 * action label and icon resources. Parcelled in the order WallpaperParcelCreator(3) reads.
 */
public class CurrentWallpaperInfoVN implements Parcelable {
    public List<String> c = new ArrayList<>();
    public int h;
    public String d;
    public String g;
    public int e;
    public int f;

    public CurrentWallpaperInfoVN(List<String> attributions, String actionUrl, String collectionId,
            int wallpaperManagerFlag) {
        c = attributions;
        d = actionUrl;
        g = collectionId;
        h = wallpaperManagerFlag;
    }

    /** The fields are read by the creator after this. */
    public CurrentWallpaperInfoVN(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(c);
        dest.writeInt(h);
        dest.writeString(d);
        dest.writeString(g);
        dest.writeInt(e);
        dest.writeInt(f);
    }

    public static final Creator<CurrentWallpaperInfoVN> CREATOR = new WallpaperParcelCreator(3);
}
