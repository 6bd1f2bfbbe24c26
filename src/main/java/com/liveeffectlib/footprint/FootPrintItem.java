package com.liveeffectlib.footprint;

import android.os.Parcel;
import com.liveeffectlib.LiveEffectItem;

/**
 * Footprints walking across the screen. One image serves both feet; two are left then right
 * (imageResIds with useResource, else filePaths).
 */
public class FootPrintItem extends LiveEffectItem {


    public FootPrintItem() {
        super("footprint");
        itemKind = 20;
    }

    protected FootPrintItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<FootPrintItem> CREATOR = new Creator<FootPrintItem>() {
        @Override
        public FootPrintItem createFromParcel(Parcel in) {
            return new FootPrintItem(in);
        }

        @Override
        public FootPrintItem[] newArray(int size) {
            return new FootPrintItem[size];
        }
    };

    @Override
    public String kind() {
        return "footprint";
    }
}
