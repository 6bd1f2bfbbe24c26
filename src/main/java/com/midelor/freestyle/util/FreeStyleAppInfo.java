package com.midelor.freestyle.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.midelor.compat.ComponentKey;

import app.parcel.WallpaperParcelCreator;

/** An app placed on the free-style layout: its slot (position, -1 when none) and its key. */
public class FreeStyleAppInfo implements Parcelable {
    public int position = -1;
    public ComponentKey componentKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeParcelable(componentKey, flags);
    }

    public static final Creator<FreeStyleAppInfo> CREATOR = new WallpaperParcelCreator(2);
}
