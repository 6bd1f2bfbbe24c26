/*
 * Acts as the Parcelable.Creator for eight classes chosen by a type code. createFromParcel
 * rebuilds an object of the matching class, and newArray returns an array of that same class.
 * Codes 0 and 1 delegate to those classes' own creators and the other codes call parcel
 * constructors; codes 3 and 4 also read extra fields after the constructor returns. Any code
 * outside 0 to 6 is treated as IconShapeOption.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.model.AppResourceWallpaperInfo;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.daasuu.mp4compose.FillModeCustomItem;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.ProcFile;
import com.liveeffectlib.particle.PictureParticleItem;

/**
 * Centralize source of creation logic for a variety of different
 * types of Android Parcelable entities classes.
 *
 * Use type to differentiate between different Parcelable entities
 */
public final class ParcelCreatorSet implements Parcelable.Creator {
    /**
     * Fixed for each instance, so one creator always produces a single class, and its elements and
     * arrays agree.
     */
    public final int type;

    public ParcelCreatorSet(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0:
                return AndroidAppProcess.CREATOR.createFromParcel(in);

            case 1:
                return ProcFile.CREATOR.createFromParcel(in);

            case 2:
                return new FillModeCustomItem(in);

            case 3: {
                // After the constructor, the fields are read in a fixed order: count int,
                // random-size byte, speed float, rotatable byte, min and max ints, then the name
                // string. The writing side must use the same order or every later value shifts.
                final PictureParticleItem item = new PictureParticleItem(in);
                item.rotatable = false;
                item.particleCount = in.readInt();
                item.randomSize = in.readByte() != 0;
                item.speed = in.readFloat();
                item.rotatable = in.readByte() != 0;
                item.minSize = in.readInt();
                item.maxSize = in.readInt();
                item.pictureName = in.readString();
                return item;
            }

            case 4: {
                final AppResourceWallpaperInfo info = new AppResourceWallpaperInfo(in);
                // After the constructor's own reads, this reads a string and then two ints. The
                // writer must put them in the same order.
                info.e = in.readString();
                info.c = in.readInt();
                info.d = in.readInt();
                return info;
            }

            case 5:
                return new NetworkWallpaperInfo(in);

            case 6:
                return new IconMarkBean(in);

            default:
                return new IconShapeOption(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new AndroidAppProcess[size];

            case 1:
                return new ProcFile[size];

            case 2:
                return new FillModeCustomItem[size];

            case 3:
                return new PictureParticleItem[size];

            case 4:
                return new AppResourceWallpaperInfo[size];

            case 5:
                return new NetworkWallpaperInfo[size];

            case 6:
                return new IconMarkBean[size];

            default:
                return new IconShapeOption[size];
        }
    }
}
