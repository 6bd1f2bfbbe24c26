/*
 * Describes an icon background choice: a title, a scale, an x/y offset, a mask scale, a selection
 * index and an IconMarkBean, with two deprecated id fields kept alongside. As a WallpaperItem2 it
 * is always active and binds nothing into thumbnail tiles. As a Parcelable it carries the title,
 * the four floats, the bean and the index, in that order on both sides. The deprecated ids and the
 * prime flag are not written to the parcel. Two options are equal when title, bean and index all
 * match.
 */
package com.android.customization.model.iconback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.customization.model.decorator.IconMarkBean;

import renderer.WallpaperRenderer;

import option.OptionState;
import option.WallpaperItem2;

@Keep
public class IconBackOption implements WallpaperItem2, Parcelable {
  @Deprecated
  public int iconMaskId;
  @Deprecated
  public int[] backIds;//备用
  public String backTitle;//背景名称
  public float scale = 1f;
  public float offsetX = 0f;
  public float offsetY = 0f;
  public float maskScale = 1f;
  public int index = -1;
  public IconMarkBean iconMarkBean;

  /**
   * Title-only form; gives the option a new, empty IconMarkBean.
   */
  public IconBackOption(String backTitle) {
    this.backTitle = backTitle;
    this.iconMarkBean = new IconMarkBean();
  }

  public IconBackOption(String backTitle, IconMarkBean iconMarkBean) {
    this.backTitle = backTitle;
    this.iconMarkBean = iconMarkBean;
  }

  /**
   * Copies the title, the four floats and the index; the IconMarkBean reference is shared, so
   * edits to the bean affect both copies.
   */
  public IconBackOption(IconBackOption iconBackOption) {
    this.backTitle = iconBackOption.backTitle;
    this.iconMarkBean = iconBackOption.iconMarkBean;
    this.scale = iconBackOption.scale;
    this.offsetX = iconBackOption.offsetX;
    this.offsetY = iconBackOption.offsetY;
    this.maskScale = iconBackOption.maskScale;
    this.index = iconBackOption.index;
  }

  private boolean primeTag = false;

  @Override
  public String getTitle() {
    return backTitle;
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
    return primeTag;
  }

  public void setPrimeTag(boolean primeTag) {
    this.primeTag = primeTag;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Read order must mirror writeToParcel: title, scale, offsetX, offsetY, maskScale, bean, index;
   * a mismatch shifts every later field.
   */
  public IconBackOption(Parcel in) {
    backTitle = in.readString();
    scale = in.readFloat();
    offsetX = in.readFloat();
    offsetY = in.readFloat();
    maskScale = in.readFloat();
    iconMarkBean = in.readParcelable(IconMarkBean.class.getClassLoader());
    index = in.readInt();
  }

  public static final Creator<IconBackOption> CREATOR = new WallpaperRenderer(10);

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    parcel.writeString(this.backTitle);
    parcel.writeFloat(this.scale);
    parcel.writeFloat(this.offsetX);
    parcel.writeFloat(this.offsetY);
    parcel.writeFloat(this.maskScale);
    parcel.writeParcelable(this.iconMarkBean, 0);
    parcel.writeInt(index);
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj instanceof IconBackOption option) {
      boolean clipEquals = TextUtils.equals(backTitle, option.backTitle);
      boolean indexEquals = index == option.index;
      return clipEquals && iconMarkBean.equals(option.iconMarkBean) && indexEquals;
    }
    return false;
  }

}
