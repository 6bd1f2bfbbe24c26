/*
 * Static registry mapping layout resource IDs to tag strings, filled once when the class is first
 * loaded. Each putLayouts call is given the map plus two layout IDs, each followed by its tag. The
 * eleven calls therefore cover twenty-two layouts, matching the initial capacity.
 */
package app.jalrovik;

import com.welrovan.plauncher.R;
import com.p.launcher.locker.LockerUtils;

import java.util.HashMap;

public abstract class LayoutBindingMapper {

    /**
     * Raw HashMap, so readers cast entries themselves. A capacity of 22 becomes 32 buckets with a
     * resize threshold of 24, so the twenty-two entries fit without rehashing.
     */
    public static final HashMap layoutMap = new HashMap(22);

    static {
        // The argument order is first ID, map, first tag, second ID, second tag. Each tag is the
        // layout name between layout/ and _0, e.g. R.layout.activity_main with
        // layout/activity_main_0.
        LockerUtils.putLayouts(R.layout.activity_main, layoutMap, "layout/activity_main_0", R.layout.item_icon_config, "layout/item_icon_config_0");
        LockerUtils.putLayouts(R.layout.lib_color_edit_bottom_container, layoutMap, "layout/lib_color_edit_bottom_container_0", R.layout.lib_color_select_fragment_layout, "layout/lib_color_select_fragment_layout_0");
        LockerUtils.putLayouts(R.layout.lib_decoration_config_bottom_container, layoutMap, "layout/lib_decoration_config_bottom_container_0", R.layout.lib_decoration_display_item, "layout/lib_decoration_display_item_0");
        LockerUtils.putLayouts(R.layout.lib_glossy_config_bottom_container, layoutMap, "layout/lib_glossy_config_bottom_container_0", R.layout.lib_home_activity_layout, "layout/lib_home_activity_layout_0");
        LockerUtils.putLayouts(R.layout.lib_icon_edit_fragment_container, layoutMap, "layout/lib_icon_edit_fragment_container_0", R.layout.lib_icon_edit_item_layout, "layout/lib_icon_edit_item_layout_0");
        LockerUtils.putLayouts(R.layout.lib_icon_preview_layout, layoutMap, "layout/lib_icon_preview_layout_0", R.layout.lib_iconpack_select_layout, "layout/lib_iconpack_select_layout_0");
        LockerUtils.putLayouts(R.layout.lib_image_select_container, layoutMap, "layout/lib_image_select_container_0", R.layout.lib_item_icon_preview, "layout/lib_item_icon_preview_0");
        LockerUtils.putLayouts(R.layout.lib_logo_blur_bottom_container, layoutMap, "layout/lib_logo_blur_bottom_container_0", R.layout.lib_logo_edit_bottom_container, "layout/lib_logo_edit_bottom_container_0");
        LockerUtils.putLayouts(R.layout.lib_long_shadow_bottom_container, layoutMap, "layout/lib_long_shadow_bottom_container_0", R.layout.lib_seekbar_container, "layout/lib_seekbar_container_0");
        LockerUtils.putLayouts(R.layout.lib_shadow_bottom_container, layoutMap, "layout/lib_shadow_bottom_container_0", R.layout.lib_shape_edit_bottom_container, "layout/lib_shape_edit_bottom_container_0");
        // A layout registered here needs both its ID and its tag; this block holds every entry the
        // shown code puts in the map.
        LockerUtils.putLayouts(R.layout.lib_stroke_bottom_container, layoutMap, "layout/lib_stroke_bottom_container_0", R.layout.lib_texture_config_bottom_container, "layout/lib_texture_config_bottom_container_0");
    }
}
