/*
 * Maps string keys to layout resource ids in one static map that is filled once, when the class
 * loads. Each key is "layout/", then the layout's name, then "_0", and it points to the R.layout
 * field with that same name.
 */
package m0;

import com.welrovan.plauncher.R;

import java.util.HashMap;

/**
 * Root-view tags of the com.android.wallpaper module's layouts, to their layout ids.
 */
public final class LayoutIdLookup {
    /**
     * An initial capacity of 12 with HashMap's default load factor of 0.75 gives a threshold of 9,
     * so the twelve puts below resize the table once.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(12);

    static {
        layoutIds.put("layout/color_picker_hue_bottom_layout_0", R.layout.color_picker_hue_bottom_layout);
        layoutIds.put("layout/color_scheme_dialog_test_layout_0", R.layout.color_scheme_dialog_test_layout);
        layoutIds.put("layout/color_scheme_dialog_test_layout_item_0", R.layout.color_scheme_dialog_test_layout_item);
        layoutIds.put("layout/dialog_download_progress_0", R.layout.dialog_download_progress);
        layoutIds.put("layout/icon_back_layout_item_0", R.layout.icon_back_layout_item);
        layoutIds.put("layout/icon_dec_layout_item_0", R.layout.icon_dec_layout_item);
        layoutIds.put("layout/icon_dec_location_bottom_layout_0", R.layout.icon_dec_location_bottom_layout);
        layoutIds.put("layout/icon_mask_layout_item_0", R.layout.icon_mask_layout_item);
        layoutIds.put("layout/icon_pack_edit_item_0", R.layout.icon_pack_edit_item);
        layoutIds.put("layout/icon_shadow_edit_bottom_layout_0", R.layout.icon_shadow_edit_bottom_layout);
        layoutIds.put("layout/icon_shape_edit_item_0", R.layout.icon_shape_edit_item);
        layoutIds.put("layout/icon_stroke_edit_item_0", R.layout.icon_stroke_edit_item);
    }

    /**
     * The private constructor blocks instances; only the static map is meant to be used.
     */
    private LayoutIdLookup() {
    }
}
