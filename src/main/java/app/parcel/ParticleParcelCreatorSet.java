package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.liveeffectlib.particle.PictureParticleItem;

/**
 * The picture-particle kind of ParcelCreatorSet (kind 3), copied verbatim. ParcelCreatorSet also
 * makes the CREATORs of other screens' beans and stays out of the build until they exist.
 */
public final class ParticleParcelCreatorSet implements Parcelable.Creator {
    public final int type;

    public ParticleParcelCreatorSet(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 3: {
                final PictureParticleItem item = new PictureParticleItem(in);
                // This default is always overwritten by the read below. The reads continue after
                // the constructor's own and must follow the writer's order: int, byte, float,
                // byte, int, int, string. Moving one shifts every later field.
                item.rotatable = false;
                item.particleCount = in.readInt();
                // A nonzero byte reads as true.
                item.randomSize = in.readByte() != 0;
                item.speed = in.readFloat();
                item.rotatable = in.readByte() != 0;
                item.minSize = in.readInt();
                item.maxSize = in.readInt();
                item.pictureName = in.readString();
                return item;
            }
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 3:
                return new PictureParticleItem[size];
            default:
                return null;
        }
    }
}
