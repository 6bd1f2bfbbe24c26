/*
 * Rebuilds IconShadowOption.ShadowConfig objects by handing the Parcel to the config's Parcel
 * constructor, and sizes arrays when lists of them are unparcelled.
 */
package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator of IconShadowOption.ShadowConfig. */
public final class ShadowConfigCreator implements Parcelable.Creator<IconShadowOption.ShadowConfig> {
    @Override
    public IconShadowOption.ShadowConfig createFromParcel(Parcel in) {
        return new IconShadowOption.ShadowConfig(in);
    }

    @Override
    public IconShadowOption.ShadowConfig[] newArray(int size) {
        return new IconShadowOption.ShadowConfig[size];
    }
}
