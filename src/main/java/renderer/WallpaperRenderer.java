/*
 * Rebuilds parcelled icon options. The kind is fixed at construction, and createFromParcel and
 * newArray switch on it in the same way, so the array type always matches the objects this creator
 * makes.
 */
package renderer;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.model.mask.IconMaskOption;

/**
 * Parcel creator of the icon options, one option class per kind: 8 IconDecOption, 10
 * IconBackOption, 11 IconMaskOption.
 */
public final class WallpaperRenderer implements Parcelable.Creator {
    /**
     * Fixed once. The constructor accepts kinds other than 8, 10 and 11; those fail only when
     * either method is first called.
     */
    public final int kind;

    public WallpaperRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 8:
                return new IconDecOption(in);
            case 10:
                return new IconBackOption(in);
            case 11:
                return new IconMaskOption(in);
            default:
                // An unknown kind throws here instead of returning null, so a creator built with
                // the wrong kind fails at its first unparcel.
                throw new IllegalStateException("no parcelable for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new IconDecOption[size];
            case 10:
                return new IconBackOption[size];
            case 11:
                return new IconMaskOption[size];
            default:
                throw new IllegalStateException("no parcelable for kind " + kind);
        }
    }
}
