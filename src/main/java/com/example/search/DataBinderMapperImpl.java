package com.example.search;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.animation.FilterKeys;
import app.animation.LayoutNames;

import com.example.search.databinding.HotWordBinding;
import com.example.search.databinding.RecentAppsBinding;
import com.example.search.databinding.SearchBinding;
import com.example.search.databinding.TopSitesBinding;
import com.welrovan.plauncher.R;

/**
 * Data-binding mapper of the com.example.search module, which the app mapper lists among its
 * dependencies: its layouts by root tag (LayoutNames), its BR names (FilterKeys), and the bindings
 * of the search screen and its home's cards (search, hot_word, recent_apps, top_sites); other look-ups miss (null or 0)
 * and fall through to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.search) {
      return new SearchBinding(bindingComponent, view);
    } else if (layoutId == R.layout.hot_word) {
      return new HotWordBinding(bindingComponent, view);
    } else if (layoutId == R.layout.recent_apps) {
      return new RecentAppsBinding(bindingComponent, view);
    } else if (layoutId == R.layout.top_sites) {
      return new TopSitesBinding(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : (Integer) LayoutNames.layoutMap.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return (String) FilterKeys.keys.get(localId);
  }
}
