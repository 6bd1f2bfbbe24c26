/*
 * A data-binding mapper that binds no layouts itself. It delegates to the base adapters mapper,
 * resolves BR ids and tags through TagNames and ValueCache, and checks that views of tag-requiring
 * layouts carry a tag before returning null.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import swipe.TagNames;
import swipe.ValueCache;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl
  extends DataBinderMapper
{
  /**
   * Starts empty; a layout id missing from it reads as 0, which skips the tag check.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  
  public final List<DataBinderMapper> collectDependencies()
  {
    List dependencies = new ArrayList(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }
  
  public final String convertBrIdToString(int id)
  {
    // Looks the id up in TagNames.names and casts the result to String.
    return (String)TagNames.names.get(id);
  }
  
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
  {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  /**
   * A null tag, or one absent from ValueCache.cache, maps to 0.
   */
  public final int getLayoutId(String tag)
  {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = (Integer)ValueCache.cache.get(tag);
    if (layoutId != null) {
      return layoutId;
    }
    return 0;
  }
  
  /**
   * Only the first view is checked, and only when the array is non-null and non-empty.
   */
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    if (views != null) {
      if (views.length != 0) {
        if (tagRequiredIds.get(layoutId) > 0) {
          if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
        }
      }
    }
    return null;
  }
}
