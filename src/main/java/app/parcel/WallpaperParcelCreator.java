/*
 * Acts as the Parcelable.Creator for seven classes chosen by a type code, and newArray returns an
 * array of the same class. Codes 0 and 1 delegate to those classes' creators and code 4 uses a
 * parcel constructor. The other codes build objects by reading fields in a fixed order, so each
 * read sequence must mirror how the object was written. Any code of 6 or more, or below 0, reads
 * an RGBLightItem.
 */
package app.parcel;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.jaredrummler.android.processes.models.AndroidProcess;
import com.jaredrummler.android.processes.models.Stat;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.rgbLight.RGBLightItem;

import java.util.ArrayList;
import java.util.HashMap;

import util.ResultUtils;

/**
 * Centralize source of creation logic for a variety of different
 * types of Android Parcelable entities classes.
 *
 * Use type to differentiate between different Parcelable entities
 */
public final class WallpaperParcelCreator implements Parcelable.Creator {
    public final int type;

    public WallpaperParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0:
                return AndroidProcess.CREATOR.createFromParcel(in);

            case 1:
                return Stat.CREATOR.createFromParcel((Parcel) in);

            case 2: {
                final FreeStyleAppInfo data = new FreeStyleAppInfo();
                data.position = -1;

                // Read In: Application Stored Data
                //
                data.position = in.readInt();
                // The key is read with ComponentKey's class loader so the nested parcelable's
                // class can be resolved. The cast throws if some other parcelable was written in
                // this position.
                final Parcelable readAppKey = in.readParcelable(ComponentKey.class.getClassLoader());
                final ComponentKey key = (ComponentKey) readAppKey;
                data.componentKey = key;
                return data;
            }

            case 3: {
                final CurrentWallpaperInfoVN data = new CurrentWallpaperInfoVN((Parcel) in);
                // The list is attached before it is filled because readStringList writes into the
                // list it is given.
                final ArrayList<String> backingList = new ArrayList<>();
                data.c = backingList;
                in.readStringList(backingList);

                // After the string list, the fields follow in this order: int, string, string,
                // int, int.
                data.h = in.readInt();
                data.d = in.readString();
                data.g = in.readString();

                data.e = in.readInt();
                data.f = in.readInt();
                return data;
            }

            case 4:
                return new WrappedParcelable(in);

            case 5: {
                final WallpaperColorWrap colorInfo = new WallpaperColorWrap();
                // Empty containers are set first, so the returned object never has null
                // collections, even when nothing is read.
                colorInfo.mainColors = new ArrayList<>();
                colorInfo.mainColorsInt = new ArrayList<>();
                colorInfo.allColors = new HashMap<>();
                // Read: Color representation written by a system with WallpaperColors support
                //
                if (ResultUtils.hasWallpaperColors()) {
                    final String header = in.readString();
                    if (header != null && header.contains("WallpaperColors")) {
                        final int numColors = in.readInt();
                        // Each color int becomes a Color object. In this branch mainColorsInt
                        // always stays empty, and a count of zero or less reads no colors.
                        for (int x = 0; x < numColors; x++) {
                            final int colorToDeserialize = in.readInt();
                            final Color deserializedColor = Color.valueOf(colorToDeserialize);
                            colorInfo.mainColors.add(deserializedColor);
                        }

                        // Read Integer Map
                        //
                        final int itemCount = in.readInt();
                        for (int i = 0; i < itemCount; i++) {
                            final int key = in.readInt();
                            final int value = in.readInt();
                            colorInfo.allColors.put(key, value);
                        }

                        // Read Integer
                        //
                        colorInfo.colorHints = in.readInt();
                    }
                } else {
                    // Instance Backing Arrays - Default
                    //
                    colorInfo.mainColors = new ArrayList<>();
                    colorInfo.mainColorsInt = new ArrayList<>();
                    colorInfo.allColors = new HashMap<>();

                    // Colors are read as Color objects where supported, else as plain ints
                    //
                    if (ResultUtils.hasColorObjects()) {
                        final int colorCount = in.readInt();
                        for (int x = 0; x < colorCount; x++) {
                            final int serializedColorValue = in.readInt();
                            final Color decodedColor = Color.valueOf(serializedColorValue);
                            colorInfo.mainColors.add(decodedColor);
                        }
                    } else {
                        final int colorCount = in.readInt();
                        for (int x = 0; x < colorCount; x++) {
                            final int primaryColor = in.readInt();
                            colorInfo.mainColorsInt.add(primaryColor);
                        }
                    }

                    // Read Integer Map
                    //
                    final int itemCount = in.readInt();
                    // Same map layout as the branch above: a count, then key and value pairs, with
                    // later duplicates winning.
                    for (int i = 0; i < itemCount; i++) {
                        final int key = in.readInt();
                        final int value = in.readInt();
                        colorInfo.allColors.put(key, value);
                    }

                    // Read Integer
                    //
                    colorInfo.colorHints = in.readInt();
                }

                colorInfo.allColors.size();
                return colorInfo;
            }

            default: {
                final RGBLightItem item = new RGBLightItem((Parcel) in);
                // Defaults are set first, and every one is then overwritten by the reads below.
                // The parcel must hold, in order: border type, color array, cycle time, top and
                // bottom radius, border width, notch flag, notch top and bottom widths, notch
                // height, notch top and bottom radii, and the global-settings flag.
                item.topRadius = 30;
                item.bottomRadius = 30;
                item.borderWidth = 20;
                item.notchEnabled = false;
                item.notchTopWidth = 300;
                item.notchBottomWidth = 300;
                item.notchHeight = 100;
                item.notchTopRadius = 50;
                item.notchBottomRadius = 50;
                item.borderType = in.readInt();
                // createIntArray returns null when the written length is negative, so colors can
                // be null.
                item.colors = in.createIntArray();
                item.cycleTime = in.readInt();
                item.topRadius = in.readInt();
                item.bottomRadius = in.readInt();
                item.borderWidth = in.readInt();
                item.notchEnabled = in.readByte() != 0;
                item.notchTopWidth = in.readInt();
                item.notchBottomWidth = in.readInt();
                item.notchHeight = in.readInt();
                item.notchTopRadius = in.readInt();
                item.notchBottomRadius = in.readInt();
                item.useGlobalSettings = in.readByte() != 0;
                return item;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new AndroidProcess[size];

            case 1:
                return new Stat[size];

            case 2:
                return new FreeStyleAppInfo[size];

            case 3:
                return new CurrentWallpaperInfoVN[size];

            case 4:
                return new WrappedParcelable[size];

            case 5:
                return new WallpaperColorWrap[size];

            default:
                return new RGBLightItem[size];
        }
    }
}
