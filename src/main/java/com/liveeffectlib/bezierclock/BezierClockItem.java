/*
 * Builds nothing of its own: it passes "bezier_clock" to the base constructor and sets item kind
 * 30, and parceling reads and writes only the superclass's fields, so CREATOR rebuilds it from
 * those alone. kind() returns the same string the constructor passes as the name.
 */
package com.liveeffectlib.bezierclock;

import android.os.Parcel;
import com.liveeffectlib.LiveEffectItem;

/**
 * The Bezier clock effect: the time drawn with digits of Bezier curves.
 */
public class BezierClockItem extends LiveEffectItem {


    public BezierClockItem() {
        super("bezier_clock");
        itemKind = 30;
    }

    protected BezierClockItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<BezierClockItem> CREATOR = new Creator<BezierClockItem>() {
        @Override
        public BezierClockItem createFromParcel(Parcel in) {
            return new BezierClockItem(in);
        }

        @Override
        public BezierClockItem[] newArray(int size) {
            return new BezierClockItem[size];
        }
    };

    @Override
    public String kind() {
        return "bezier_clock";
    }
}
