/*
 * Carries an image Uri as a wallpaper that can cross a Parcel: the Uri is the only field written
 * and read, and the attribution list comes from ImageWallpaperInfo.
 */
package com.android.wallpaper.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreatorSet;

/**
 * A wallpaper picked from an image Uri, the one WallpaperRequest and WallpaperPersister set.
 */
public class NetworkWallpaperInfo extends ImageWallpaperInfo implements Parcelable {

    public final Uri uri;

    public NetworkWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    public NetworkWallpaperInfo(Parcel in) {
        // Reads back the single Parcelable that writeToParcel writes, using Uri's class loader so
        // the Uri type resolves.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<NetworkWallpaperInfo> CREATOR = new ParcelCreatorSet(5);
}
