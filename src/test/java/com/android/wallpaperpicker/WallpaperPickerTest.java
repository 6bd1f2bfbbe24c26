/*
 * Walks WallpaperPickerActivity through picking a photo, previewing and cropping it, and then
 * either applying or cancelling. The photo picker's result is fed in through ActionDispatcher with
 * request code 7. In the apply test, a dialog item chooses where the wallpaper goes, and the
 * shadow WallpaperManager and the saved-images store are checked. The cancel test expects the
 * strip and panels to return to their starting state.
 */
package com.android.wallpaperpicker;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.animation.ActionDispatcher;

/** Pick an image, crop and set it on the home screen, keep it in the own wallpapers; leave the preview. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPickerTest {

    /**
     * Writes a 300 by 400 solid-colour PNG into the activity's cache directory and returns its
     * file URI.
     */
    private static Uri photo(WallpaperPickerActivity activity) throws Exception {
        File image = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF884422);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(image);
    }

    @Test
    public void aPickedImageIsSetOnTheHomeScreenAndKept() throws Exception {
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().visible().get();
        // Only one tile at the start; once a wallpaper is kept, a later activity shows a second
        // one.
        assertEquals(1, picker.wallpaperStrip.getChildCount());

        // the photo picker's answer
        new ActionDispatcher(picker, 7).onActivityResult(photo(picker));
        assertTrue(picker.previewMode);
        assertEquals(View.GONE, picker.wallpaperList.getVisibility());
        // Waits for the apply button to become enabled before reading the cropped image, since it
        // need not be enabled as soon as the result arrives.
        waitFor(() -> picker.applyButton.isEnabled());
        assertNotNull(picker.cropView.getCroppedImage());

        picker.applyButton.performClick();
        AlertDialog targets = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the target dialog sets the home screen only: afterwards the system wallpaper
        // has a bitmap and the lock screen has none.
        Shadows.shadowOf(targets).clickOnItem(0);

        WallpaperManager wallpapers = WallpaperManager.getInstance(picker);
        waitFor(picker::isFinishing);
        assertNotNull(Shadows.shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(null, Shadows.shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // Applying also stores the picked image as exactly one saved entry.
        assertEquals(1, picker.savedImages.loadEntries().size());

        // A new activity reads the saved images, so its strip shows the kept wallpaper next to the
        // pick tile.
        WallpaperPickerActivity again = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get();
        // "pick an image" and the kept wallpaper
        assertEquals(2, again.wallpaperStrip.getChildCount());
    }

    @Test
    public void cancelLeavesThePreviewAndDropsThePickedTile() throws Exception {
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().visible().get();
        new ActionDispatcher(picker, 7).onActivityResult(photo(picker));
        // The picked image adds a tile while previewing, making two.
        assertEquals(2, picker.wallpaperStrip.getChildCount());

        picker.cancelButton.performClick();
        assertFalse(picker.previewMode);
        // Cancelling removes that tile again and shows the list in place of the preview panel.
        assertEquals(1, picker.wallpaperStrip.getChildCount());
        assertEquals(View.VISIBLE, picker.wallpaperList.getVisibility());
        assertEquals(View.GONE, picker.previewPanel.getVisibility());
    }
}
