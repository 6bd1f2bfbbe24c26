package factory;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.shadow.IconShadowOption;

/**
 * Parcelable.Creator of an icon option, by kind; kind 8 is IconShadowOption, the one kind built.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new IconShadowOption(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new IconShadowOption[size];
    }
}
