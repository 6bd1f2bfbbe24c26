package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreatorSet;

/**
 * A wallpaper shipped as a drawable of an app: e the app's package, c the thumbnail and d the
 * full-size resource id. Parcelled in the order ParcelCreatorSet(4) reads: string, int, int.
 */
public class AppResourceWallpaperInfo implements Parcelable {
    public String e;
    public int c;
    public int d;

    public AppResourceWallpaperInfo(String packageName, int thumbRes, int fullRes) {
        e = packageName;
        c = thumbRes;
        d = fullRes;
    }

    /** The fields are read by the creator after this. */
    public AppResourceWallpaperInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(e);
        dest.writeInt(c);
        dest.writeInt(d);
    }

    public static final Creator<AppResourceWallpaperInfo> CREATOR = new ParcelCreatorSet(4);
}
