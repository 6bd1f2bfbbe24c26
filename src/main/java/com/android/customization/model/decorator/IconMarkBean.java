package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.parcel.ParcelCreatorSet;

/**
 * A themed-icon mark as delivered by the "themed_icon" config (parsed with Gson). tag says which
 * layer the mark belongs to, for example "back" for icon backs.
 */
@Keep
public class IconMarkBean implements Parcelable {
    public String tag;

    public IconMarkBean() {
    }

    public IconMarkBean(Parcel in) {
        tag = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IconMarkBean && TextUtils.equals(tag, ((IconMarkBean) obj).tag);
    }

    @Override
    public int hashCode() {
        return tag == null ? 0 : tag.hashCode();
    }

    public static final Creator<IconMarkBean> CREATOR = new ParcelCreatorSet(6);
}
