/*
 * Holds six placement floats and writes them to a Parcel in the same order the Parcel constructor
 * reads them back, so CREATOR round-trips an item.
 */
package com.daasuu.mp4compose;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Mp4Composer-android's FillModeCustomItem (the library is not on Maven Central):
 * how a video is placed in the output frame (scale, rotation, translation, source size).
 */
public class FillModeCustomItem implements Parcelable {
    public final float scale;
    public final float rotate;
    public final float translateX;
    public final float translateY;
    public final float videoWidth;
    public final float videoHeight;

    public FillModeCustomItem(float scale, float rotate, float translateX, float translateY,
            float videoWidth, float videoHeight) {
        this.scale = scale;
        this.rotate = rotate;
        this.translateX = translateX;
        this.translateY = translateY;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public FillModeCustomItem(Parcel in) {
        scale = in.readFloat();
        rotate = in.readFloat();
        translateX = in.readFloat();
        translateY = in.readFloat();
        videoWidth = in.readFloat();
        videoHeight = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(scale);
        dest.writeFloat(rotate);
        dest.writeFloat(translateX);
        dest.writeFloat(translateY);
        dest.writeFloat(videoWidth);
        dest.writeFloat(videoHeight);
    }

    public static final Creator<FillModeCustomItem> CREATOR = new Creator<FillModeCustomItem>() {
        @Override
        public FillModeCustomItem createFromParcel(Parcel in) {
            return new FillModeCustomItem(in);
        }

        @Override
        public FillModeCustomItem[] newArray(int size) {
            return new FillModeCustomItem[size];
        }
    };
}
