package com.liveeffectlib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.plauncher.R;
import com.welrovan.plauncher.databinding.AddItemBinding;

/**
 * Data-binding mapper of the com.liveeffectlib module, which the app mapper lists among its dependencies.
 * Its one bound layout is the editor's add-media sheet (base_add_item_bottom_layout); other look-ups
 * miss (null or 0) and fall through to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.base_add_item_bottom_layout
        && "layout/base_add_item_bottom_layout_0".equals(view.getTag())) {
      return new AddItemBinding(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/base_add_item_bottom_layout_0".equals(tag)) {
      return R.layout.base_add_item_bottom_layout;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
