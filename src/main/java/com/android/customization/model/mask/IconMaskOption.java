/*
 * Describes an icon mask choice by title, drawable resource id and mask name, with a scale and x/y
 * offset that default to 1 and 0. It acts as a WallpaperItem2 that is always active, is never
 * prime and binds nothing. As a Parcelable, its six fields are written and read in the same order.
 */
package com.android.customization.model.mask;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import renderer.WallpaperRenderer;

import option.OptionState;
import option.WallpaperItem2;

@Keep
public class IconMaskOption implements WallpaperItem2, Parcelable {
  public String title;//面具名称
  public int drawableId = 0;
  public String iconMaskName;
  public float scale = 1f;
  public float offsetX = 0f;
  public float offsetY = 0f;

  public IconMaskOption(String title, int maskId, String iconMaskName) {
    this.title = title;
    this.drawableId = maskId;
    this.iconMaskName = iconMaskName;
  }

  @Override
  public String getTitle() {
    return title;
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
   * Reads title, drawableId, iconMaskName, scale, offsetX and offsetY, the exact order
   * writeToParcel uses.
   */
  public IconMaskOption(Parcel in) {
    title = in.readString();
    drawableId = in.readInt();
    iconMaskName = in.readString();
    scale = in.readFloat();
    offsetX = in.readFloat();
    offsetY = in.readFloat();
  }

  public static final Creator<IconMaskOption> CREATOR = new WallpaperRenderer(11);

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeInt(drawableId);
    parcel.writeString(iconMaskName);
    parcel.writeFloat(scale);
    parcel.writeFloat(offsetX);
    parcel.writeFloat(offsetY);
  }

}
