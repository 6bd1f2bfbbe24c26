/*
 * Groups five shadow settings for an icon: inner and outer shadows for the logo and for the
 * background, plus a long logo shadow. Each is a ShadowConfig tagged with one of the type
 * constants 1 to 5. The no-arg constructor creates all five disabled, and gives the long shadow
 * radius 100 and offset (45, 255) in place of the ShadowConfig defaults. Parcelling writes the
 * five configs in field order and reads them back in the same order, with each ShadowConfig
 * flattening itself to five ints and a byte. As a WallpaperItem2 it has an empty title, is always
 * active and is never prime.
 */
package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import factory.ParcelCreatorFactory;

import option.OptionState;
import option.WallpaperItem2;

@Keep
public class IconShadowOption implements WallpaperItem2, Parcelable {

  public static final int LOGO_IN_SHADOW = 0x01;
  public static final int LOGO_OUT_SHADOW = 0x02;
  public static final int BG_IN_SHADOW = 0x03;
  public static final int BG_OUT_SHADOW = 0x04;

  public static final int LOGO_LONG_SHADOW = 0x05;
  public ShadowConfig logoInShadow;
  public ShadowConfig logoOutShadow;
  public ShadowConfig bgInShadow;
  public ShadowConfig bgOutShadow;

  public ShadowConfig logoLongShadow;

  public IconShadowOption() {
    this.logoInShadow = new ShadowConfig(LOGO_IN_SHADOW);
    this.logoOutShadow = new ShadowConfig(LOGO_OUT_SHADOW);
    this.bgInShadow = new ShadowConfig(BG_IN_SHADOW);
    this.bgOutShadow = new ShadowConfig(BG_OUT_SHADOW);
    this.logoLongShadow = new ShadowConfig(LOGO_LONG_SHADOW);
    logoLongShadow.radius = 100;
    logoLongShadow.offsetX = 45;
    logoLongShadow.offsetY = 255;
  }

  @Override
  public String getTitle() {
    return "";
  }

  @Override
  public boolean isActive(OptionState state) {
    return true;
  }

  @Override
  public void bindThumbnailTile(View view) {

  }

  @Override
  public int getLayoutResId() {
    return 0;
  }

  public boolean isPrimeOption() {
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each nested config is read with ShadowConfig's class loader, in the order logoIn, logoOut,
   * bgIn, bgOut, logoLong that writeToParcel uses.
   */
  public IconShadowOption(Parcel in) {
    logoInShadow = in.readParcelable(ShadowConfig.class.getClassLoader());
    logoOutShadow = in.readParcelable(ShadowConfig.class.getClassLoader());
    bgInShadow = in.readParcelable(ShadowConfig.class.getClassLoader());
    bgOutShadow = in.readParcelable(ShadowConfig.class.getClassLoader());
    logoLongShadow = in.readParcelable(ShadowConfig.class.getClassLoader());
  }

  public static final Creator<IconShadowOption> CREATOR = new ParcelCreatorFactory(8);

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    // The incoming flags are passed on unchanged to each nested ShadowConfig.
    parcel.writeParcelable(logoInShadow, i);
    parcel.writeParcelable(logoOutShadow, i);
    parcel.writeParcelable(bgInShadow, i);
    parcel.writeParcelable(bgOutShadow, i);
    parcel.writeParcelable(logoLongShadow, i);
  }

  @Keep
  public static class ShadowConfig implements Parcelable {
    /**
     * A new config starts with no offset, radius 20, opaque black in ARGB, and disabled; only type
     * is set by the constructor.
     */
    public int type = LOGO_IN_SHADOW;
    public int offsetX = 0;
    public int offsetY = 0;
    public int radius = 20;
    public int color = 0xFF000000;
    public boolean enable = false;

    public ShadowConfig(int type) {
      this.type = type;
    }

    public ShadowConfig(Parcel in) {
      type = in.readInt();
      offsetX = in.readInt();
      offsetY = in.readInt();
      radius = in.readInt();
      color = in.readInt();
      enable = in.readByte() != 0;
    }

    public static final Creator<ShadowConfig> CREATOR = new ShadowConfigCreator();

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
      parcel.writeInt(type);
      parcel.writeInt(offsetX);
      parcel.writeInt(offsetY);
      parcel.writeInt(radius);
      parcel.writeInt(color);
      // The enable flag is stored as byte 1 or 0, and the Parcel constructor treats any non-zero
      // byte as true.
      parcel.writeByte((byte) (enable ? 1 : 0));
    }
  }

}
