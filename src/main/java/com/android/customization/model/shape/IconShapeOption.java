/*
 * Describes an icon shape choice by title, drawable id and shape name, plus stroke and colour
 * settings for a hollow variant. It is always active as a WallpaperItem2, and counts as prime for
 * any shape other than squircle.
 */
package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.parcel.ParcelCreatorSet;

import option.OptionState;
import option.WallpaperItem2;

@Keep
public class IconShapeOption implements WallpaperItem2, Parcelable {

  public String title;//形状名称
  public int drawableId = 0;

  public String shapeString;

  public boolean strokeShape = false;// 空心形状

  public boolean autoFitColor = false; // 自动选择匹配颜色

  public int strokeColor = 0xFFFFFFFF; // 空心形状描边色

  public IconShapeOption(String title, int drawableId, String shapeString) {
    this.title = title;
    this.drawableId = drawableId;
    this.shapeString = shapeString;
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
    // TextUtils.equals is null-safe, so a null shapeString also counts as prime; only the exact
    // string squircle does not.
    return !TextUtils.equals(shapeString, "squircle");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Only title, drawableId and shapeString travel in the parcel, so the stroke and colour fields
   * come back with their initial values.
   */
  public IconShapeOption(Parcel in) {
    title = in.readString();
    drawableId = in.readInt();
    shapeString = in.readString();
  }

  public static final Creator<IconShapeOption> CREATOR = new ParcelCreatorSet(7);

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeInt(drawableId);
    parcel.writeString(shapeString);
  }

}
