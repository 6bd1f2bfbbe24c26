/*
 * Holds one configurable decoration for an icon: a title, a scale and x/y offset for the
 * decoration area, a selection index and an IconMarkBean, plus a deprecated array of drawable ids.
 * As a WallpaperItem2 it is always active and can paint its first drawable id into an ImageView
 * tile. As a Parcelable, its Parcel constructor reads fields in exactly the order writeToParcel
 * writes them. The prime flag is neither parcelled nor taken over by the copy constructor.
 * Equality rests on title, index and the mark bean, and toJson hands the whole object to Gson.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import renderer.WallpaperRenderer;

import option.OptionState;
import option.WallpaperItem2;

@Keep
public class IconDecOption implements WallpaperItem2, Parcelable {
  /**
   * 装饰区域的缩放比例
   */
  public float decScale = 1f;
  /**
   * 装饰区域的偏移位置
   */
  public float offsetX = 0f;
  public float offsetY = 0f;
  /**
   * 装饰区域中有多种装饰物可配置
   */
  @Deprecated
  public int[] decIds;//装饰资源id列表
  public String decTitle;//装饰名称
  public int index = -1;
  public IconMarkBean iconMarkBean;

  public IconDecOption(String title, IconMarkBean iconMarkBean) {
    decTitle = title;
    this.iconMarkBean = iconMarkBean;
  }

  /**
   * Deprecated-id path: keeps the drawable ids and gives the option a new, empty IconMarkBean.
   */
  public IconDecOption(String title, int[] drawableIds) {
    decTitle = title;
    decIds = drawableIds;
    iconMarkBean = new IconMarkBean();
  }

  /**
   * Copies title, scale, offsets and index; the IconMarkBean reference is shared, so changes to
   * the bean show through both options.
   */
  public IconDecOption(IconDecOption iconDecOption) {
    decTitle = iconDecOption.decTitle;
    decScale = iconDecOption.decScale;
    offsetX = iconDecOption.offsetX;
    offsetY = iconDecOption.offsetY;
    index = iconDecOption.index;
    iconMarkBean = iconDecOption.iconMarkBean;
  }

  private boolean primeTag = false;

  @Override
  public String getTitle() {
    return decTitle;
  }

  @Override
  public boolean isActive(OptionState state) {
    return true;
  }

  @Override
  public void bindThumbnailTile(View view) {
    // Only an ImageView with at least one id gets a picture, and only the first id is used; any
    // other view is left untouched.
    if (decIds != null && decIds.length > 0 && view instanceof android.widget.ImageView) {
      ((android.widget.ImageView) view).setImageResource(decIds[0]);
    }
  }

  @Override
  public int getLayoutResId() {
    return 0;
  }

  public static final Creator<IconDecOption> CREATOR = new WallpaperRenderer(8);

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
   * Must read in the same order writeToParcel writes: title, id array, scale, offsetX, offsetY,
   * bean, index; a mismatch would shift every later field.
   */
  public IconDecOption(Parcel in) {
    decTitle = in.readString();
    decIds = in.createIntArray();
    decScale = in.readFloat();
    offsetX = in.readFloat();
    offsetY = in.readFloat();
    iconMarkBean = in.readParcelable(IconMarkBean.class.getClassLoader());
    index = in.readInt();
  }

  public IconDecOption() {
  }



  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
    parcel.writeString(decTitle);
    parcel.writeIntArray(decIds);
    parcel.writeFloat(decScale);
    parcel.writeFloat(offsetX);
    parcel.writeFloat(offsetY);
    parcel.writeParcelable(iconMarkBean, 0);
    parcel.writeInt(index);
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj instanceof IconDecOption option) {
      boolean clipEquals = TextUtils.equals(decTitle, option.decTitle);
      boolean indexEquals = index == option.index;
      // Title and index are compared directly, while the bean comparison is delegated to
      // IconMarkBean.equals.
      return clipEquals && indexEquals && iconMarkBean.equals(option.iconMarkBean);
    }
    return false;
  }


  public String toJson() {
    return new Gson().toJson(this);
  }
}
