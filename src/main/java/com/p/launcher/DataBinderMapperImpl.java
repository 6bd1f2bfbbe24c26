/*
 * Picks the data-binding class for each of this module's 23 layouts. An R.layout id is first
 * turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag
 * selects the concrete binding class. getLayoutId works in the other direction: it turns a tag
 * string into an R.layout id through the map in DataBinderMapperImpl$InnerLayoutIdLookup, and
 * convertBrIdToString reads a separate BR table. collectDependencies lists the mappers of library
 * modules, which cover layouts that this class returns null for. All tables are static and filled
 * once when the class loads, and instances keep no state of their own.
 */
package com.p.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.p.launcher.databinding.ActivityPrimeS20BindingImpl;
import com.p.launcher.databinding.ActivityPrimeS20BindingLandImpl;
import com.p.launcher.databinding.ActivityPrimeS20ItemBindingImpl;
import com.p.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.p.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.p.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.p.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.p.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.p.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.p.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.p.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.p.launcher.databinding.IconLayoutActivityBindingImpl;
import com.p.launcher.databinding.IconLayoutMainBindingImpl;
import com.p.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.p.launcher.databinding.QuickSettingFunctionFragmentBindingImpl;
import com.p.launcher.databinding.SetDefaultLauncherDialogBindingImpl;
import com.p.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.p.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.p.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.p.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.p.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as not one of this module's layouts. Each value must stay unique and match exactly one
   * case in the switch in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYPRIMES20 = 1;

  private static final int LAYOUT_ACTIVITYPRIMES20ITEM = 2;

  private static final int LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT = 3;

  private static final int LAYOUT_CUSTOMTEXTCLOCKLAYOUT = 4;

  private static final int LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD = 5;

  private static final int LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD = 6;

  private static final int LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD = 7;

  private static final int LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD = 8;

  private static final int LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD = 9;

  private static final int LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG = 10;

  private static final int LAYOUT_FLIPWIDGETCONFIGITEM = 11;

  private static final int LAYOUT_FLIPWIDGETCONFIGLAYOUT = 12;

  private static final int LAYOUT_FLIPWIDGETITEMEDITLAYOUT = 13;

  private static final int LAYOUT_ICONLAYOUTACTIVITY = 14;

  private static final int LAYOUT_ICONLAYOUTMAIN = 15;

  private static final int LAYOUT_LIBCLOCKWIDGETLAYOUT = 16;

  private static final int LAYOUT_QUICKSETTINGFUNCTIONFRAGMENT = 17;

  private static final int LAYOUT_SETDEFAULTLAUNCHERDIALOG = 18;

  private static final int LAYOUT_THEMESELECTITEMLAYOUT = 19;

  private static final int LAYOUT_THEMESELECTLAYOUT = 20;

  private static final int LAYOUT_WALLPAPERSELECTITEMLAYOUT = 21;

  private static final int LAYOUT_WALLPAPERSELECTLAYOUT = 22;

  /**
   * The highest local id, 23, equals both the number of layouts and the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_WIDGETTHEMESITEMLAYOUT = 23;

  /**
   * Keys are R.layout ids and values are the local ids above. A layout with a landscape and a
   * default variant still has one entry, because the variants are told apart by tag, not by id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // activity_prime_s20 is the only local id that two tags share, the layout tag and the
    // layout-land tag; the switch handles both.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.activity_prime_s20, LAYOUT_ACTIVITYPRIMES20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.activity_prime_s20_item, LAYOUT_ACTIVITYPRIMES20ITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.clock_free_style_text_clock_layout, LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.custom_text_clock_layout, LAYOUT_CUSTOMTEXTCLOCKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.custom_widget_image_view_child, LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.custom_widget_marquee_text_view_child, LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.custom_widget_shape_image_view_child, LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.custom_widget_text_clock_child, LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.custom_widget_text_view_child, LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.download_progress_content_dialog, LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.flip_widget_config_item, LAYOUT_FLIPWIDGETCONFIGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.flip_widget_config_layout, LAYOUT_FLIPWIDGETCONFIGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.flip_widget_item_edit_layout, LAYOUT_FLIPWIDGETITEMEDITLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.icon_layout_activity, LAYOUT_ICONLAYOUTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.icon_layout_main, LAYOUT_ICONLAYOUTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.lib_clock_widget_layout, LAYOUT_LIBCLOCKWIDGETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.quick_setting_function_fragment, LAYOUT_QUICKSETTINGFUNCTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.set_default_launcher_dialog, LAYOUT_SETDEFAULTLAUNCHERDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.theme_select_item_layout, LAYOUT_THEMESELECTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.theme_select_layout, LAYOUT_THEMESELECTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.wallpaper_select_item_layout, LAYOUT_WALLPAPERSELECTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.wallpaper_select_layout, LAYOUT_WALLPAPERSELECTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.plauncher.R.layout.widget_themes_item_layout, LAYOUT_WIDGETTHEMESITEMLAYOUT);
  }

  /**
   * Builds a new list on each call, with one mapper instance per library module, 16 in all. Layout
   * ids missing from INTERNAL_LAYOUT_ID_LOOKUP make getDataBinder and getLayoutId give null or 0,
   * so only these mappers can resolve them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.galnerel.edit.studio.DataBinderMapperImpl());
    result.add(new com.welrovan.cmnwidgetsdk.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.select.list.DataBinderMapperImpl());
    result.add(new com.welrovan.sidebar.DataBinderMapperImpl());
    result.add(new com.midelor.freestyle.DataBinderMapperImpl());
    result.add(new com.midelor.material.color.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
    return result;
  }

  /**
   * Delegates to the static BR lookup and returns its value as is, with no fallback of its own.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = DataBinderMapperImpl$InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Resolves in two steps: layoutId to local id, then root tag to class. Example:
   * R.layout.icon_layout_main gives local id 15, and a tag of "layout/icon_layout_main_0" yields
   * IconLayoutMainBindingImpl. Any other non-null tag throws IllegalArgumentException, and a null
   * tag throws RuntimeException before the switch is reached.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A result of 0 means the id has no entry in INTERNAL_LAYOUT_ID_LOOKUP, so it is not a layout
    // of this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from layouts this
      // class doesn't handle are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails for every layout of this module, including both activity_prime_s20
        // variants.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The landscape tag builds ActivityPrimeS20BindingLandImpl and the default tag builds
        // ActivityPrimeS20BindingImpl. The same layoutId can therefore give either class,
        // depending on the tag the inflated root view carries. The landscape check comes first,
        // but the two strings differ, so swapping the order would not change the result.
        case  LAYOUT_ACTIVITYPRIMES20: {
          // equals is called on the literal, so a tag that is not a String simply fails to match
          // here instead of throwing a ClassCastException.
          if ("layout-land/activity_prime_s20_0".equals(tag)) {
            return new ActivityPrimeS20BindingLandImpl(view, bindingComponent);
          }
          if ("layout/activity_prime_s20_0".equals(tag)) {
            return new ActivityPrimeS20BindingImpl(view, bindingComponent);
          }
          // A tag that matches neither variant is rejected instead of falling back to one of the
          // two classes.
          throw new IllegalArgumentException("The tag for activity_prime_s20 is invalid. Received: " + tag);
        }
        // Each remaining case accepts exactly one tag: the layout name under layout/ with the
        // suffix _0. These strings match the keys in DataBinderMapperImpl$InnerLayoutIdLookup, so
        // a tag that getLayoutId accepts is also accepted here.
        case  LAYOUT_ACTIVITYPRIMES20ITEM: {
          if ("layout/activity_prime_s20_item_0".equals(tag)) {
            return new ActivityPrimeS20ItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_prime_s20_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKFREESTYLETEXTCLOCKLAYOUT: {
          if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for clock_free_style_text_clock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTEXTCLOCKLAYOUT: {
          if ("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_text_clock_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETIMAGEVIEWCHILD: {
          if ("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_image_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETMARQUEETEXTVIEWCHILD: {
          if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_marquee_text_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETSHAPEIMAGEVIEWCHILD: {
          if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_shape_image_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETTEXTCLOCKCHILD: {
          if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_clock_child is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWIDGETTEXTVIEWCHILD: {
          if ("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for custom_widget_text_view_child is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADPROGRESSCONTENTDIALOG: {
          if ("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for download_progress_content_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGITEM: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGLAYOUT: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETITEMEDITLAYOUT: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONLAYOUTACTIVITY: {
          if ("layout/icon_layout_activity_0".equals(tag)) {
            return new IconLayoutActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for icon_layout_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONLAYOUTMAIN: {
          if ("layout/icon_layout_main_0".equals(tag)) {
            return new IconLayoutMainBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for icon_layout_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCLOCKWIDGETLAYOUT: {
          if ("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for lib_clock_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKSETTINGFUNCTIONFRAGMENT: {
          if ("layout/quick_setting_function_fragment_0".equals(tag)) {
            return new QuickSettingFunctionFragmentBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for quick_setting_function_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETDEFAULTLAUNCHERDIALOG: {
          if ("layout/set_default_launcher_dialog_0".equals(tag)) {
            return new SetDefaultLauncherDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for set_default_launcher_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTITEMLAYOUT: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTLAYOUT: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSELECTITEMLAYOUT: {
          if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSELECTLAYOUT: {
          if ("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for wallpaper_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTHEMESITEMLAYOUT: {
          if ("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for widget_themes_item_layout is invalid. Received: " + tag);
        }
        default: {
          return null;
        }
      }
    }
    // Reached for any layoutId not registered in INTERNAL_LAYOUT_ID_LOOKUP; the view and its tag
    // are not touched.
    return null;
  }

  /**
   * A null tag and an unknown tag both give 0. Example: "layout-land/activity_prime_s20_0" and
   * "layout/activity_prime_s20_0" both return R.layout.activity_prime_s20. The variant is lost at
   * this step and comes back only when getDataBinder reads the tag again.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = DataBinderMapperImpl$InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For a layout of this module, it checks the first view's tag and throws RuntimeException if
   * that tag is null. Every path that does not throw returns null, so this class never builds a
   * binding from a view array. Views after the first are never inspected.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard runs first so that views[0] below never indexes an empty array or dereferences a
    // null one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; it must be non-null for a registered layoutId, just as
      // in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
