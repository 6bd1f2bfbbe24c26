/*
 * Holds the table that turns a layout tag string back into its R.layout id, and
 * DataBinderMapperImpl.getLayoutId reads it. Each key is the resource folder, a slash, the layout
 * name and the suffix _0. These are the same strings that getDataBinder compares against a view's
 * tag.
 */
package com.p.launcher;

import java.util.HashMap;

/**
 * Declared abstract with only static members, so it serves as a holder and is never instantiated.
 */
abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
  /**
   * Filled once by the static block below and only read after that; the initial capacity of 24
   * equals the number of keys put.
   */
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

  static {
    // The layout-land key and the layout key both map to the activity_prime_s20 id. That is why
    // there are 24 keys for 23 layouts, and why only the tag, not the returned id, tells the two
    // variants apart.
    sKeys.put("layout-land/activity_prime_s20_0", com.welrovan.plauncher.R.layout.activity_prime_s20);
        sKeys.put("layout/activity_prime_s20_0", com.welrovan.plauncher.R.layout.activity_prime_s20);
        // Every other layout has a single layout/ key; a tag missing from this table makes
        // getLayoutId return 0.
        sKeys.put("layout/activity_prime_s20_item_0", com.welrovan.plauncher.R.layout.activity_prime_s20_item);
        sKeys.put("layout/clock_free_style_text_clock_layout_0", com.welrovan.plauncher.R.layout.clock_free_style_text_clock_layout);
        sKeys.put("layout/custom_text_clock_layout_0", com.welrovan.plauncher.R.layout.custom_text_clock_layout);
        sKeys.put("layout/custom_widget_image_view_child_0", com.welrovan.plauncher.R.layout.custom_widget_image_view_child);
        sKeys.put("layout/custom_widget_marquee_text_view_child_0", com.welrovan.plauncher.R.layout.custom_widget_marquee_text_view_child);
        sKeys.put("layout/custom_widget_shape_image_view_child_0", com.welrovan.plauncher.R.layout.custom_widget_shape_image_view_child);
        sKeys.put("layout/custom_widget_text_clock_child_0", com.welrovan.plauncher.R.layout.custom_widget_text_clock_child);
        sKeys.put("layout/custom_widget_text_view_child_0", com.welrovan.plauncher.R.layout.custom_widget_text_view_child);
        sKeys.put("layout/download_progress_content_dialog_0", com.welrovan.plauncher.R.layout.download_progress_content_dialog);
        sKeys.put("layout/flip_widget_config_item_0", com.welrovan.plauncher.R.layout.flip_widget_config_item);
        sKeys.put("layout/flip_widget_config_layout_0", com.welrovan.plauncher.R.layout.flip_widget_config_layout);
        sKeys.put("layout/flip_widget_item_edit_layout_0", com.welrovan.plauncher.R.layout.flip_widget_item_edit_layout);
        sKeys.put("layout/icon_layout_activity_0", com.welrovan.plauncher.R.layout.icon_layout_activity);
        sKeys.put("layout/icon_layout_main_0", com.welrovan.plauncher.R.layout.icon_layout_main);
        sKeys.put("layout/lib_clock_widget_layout_0", com.welrovan.plauncher.R.layout.lib_clock_widget_layout);
        sKeys.put("layout/quick_setting_function_fragment_0", com.welrovan.plauncher.R.layout.quick_setting_function_fragment);
        sKeys.put("layout/set_default_launcher_dialog_0", com.welrovan.plauncher.R.layout.set_default_launcher_dialog);
        sKeys.put("layout/theme_select_item_layout_0", com.welrovan.plauncher.R.layout.theme_select_item_layout);
        sKeys.put("layout/theme_select_layout_0", com.welrovan.plauncher.R.layout.theme_select_layout);
        sKeys.put("layout/wallpaper_select_item_layout_0", com.welrovan.plauncher.R.layout.wallpaper_select_item_layout);
        sKeys.put("layout/wallpaper_select_layout_0", com.welrovan.plauncher.R.layout.wallpaper_select_layout);
        sKeys.put("layout/widget_themes_item_layout_0", com.welrovan.plauncher.R.layout.widget_themes_item_layout);
  }
}
