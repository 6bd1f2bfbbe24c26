/*
 * Drives the wallpaper editor from start to finish under Robolectric. Two GIF items are added
 * through the add sheet, and the layer sheet is opened from the preview background. Its up button
 * then swaps their order. The saved JSON config is read back from disk, so the in-memory list, the
 * modified flag and the stored order are all checked in one pass.
 */
package com.liveeffectlib.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.liveeffectlib.gif.GifItem;
import com.welrovan.plauncher.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.dialog.LayerSettingsSheet;

/** The layer sheet's up button changes the order of the wallpaper's items; parallax off disables its bars. */
@RunWith(RobolectricTestRunner.class)
public class LayerOrderTest {

    @Test
    public void layerMovedUpIsSavedInItsNewPlace() throws Exception {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        for (int i = 1; i <= 2; i++) {
            // Each pick goes through the add sheet's GIF button with its own content URI, so item
            // i ends up holding picked/i. That suffix is what the saved JSON is matched on later.
            EditActivityTest.pickThroughAddSheet(activity, sheet -> sheet.binding.gifButton, "content://media/picked/" + i);
        }
        GifItem first = (GifItem) activity.effectItems.get(0);
        GifItem second = (GifItem) activity.effectItems.get(1);

        activity.findViewById(R.id.wallpaper_preview_bg).performClick();
        // Idling the main looper lets the sheet's fragment be attached before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        LayerSettingsSheet layers = (LayerSettingsSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomCfg");
        View root = layers.getView();
        // The first layer's parallax is off: its bars take no input.
        assertFalse(first.parallaxEnabled);
        assertFalse(root.findViewById(R.id.x_seekbar).isEnabled());
        assertFalse(root.findViewById(R.id.z_seekbar).isEnabled());

        // The sheet opened on the first layer, so moving it up places it after the second and the
        // list becomes [second, first].
        root.findViewById(R.id.layer_up).performClick();
        layers.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, activity.effectItems.get(0));
        assertSame(first, activity.effectItems.get(1));
        assertTrue(activity.modified);

        activity.findViewById(R.id.save).performClick();
        // The save button writes the items to the wallpaper's config path, and reading that file
        // checks what was stored, not the in-memory list.
        JSONArray saved = new JSONArray(new String(Files.readAllBytes(new File(activity.wallpaperItem.configPath).toPath())));
        assertEquals(2, saved.length());
        // JSONObject.toString may escape slashes as \/, so both spellings of the second item's URI
        // are accepted at index 0.
        assertTrue(saved.getJSONObject(0).toString().contains("picked\\/2") || saved.getJSONObject(0).toString().contains("picked/2"));
    }
}
