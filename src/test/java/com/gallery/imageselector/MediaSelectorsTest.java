/*
 * Robolectric tests for ImageSelectorActivity and VideoSelectorActivity, fed by the nested Media
 * provider registered under the "media" authority, with both selectors' permissions granted in
 * setUp. openFromSheet drives EditActivity's add button and the AddItemSheet to capture the
 * selector's intent, and each selector is then built from that intent. Its result is passed back
 * with receiveResult so the editor's effectItems can be checked. The tests cover picking images
 * across folders and saving the config, the max_select_count limit and deselection, and a
 * one-video choice becoming a custom video item.
 */
package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.photo.PhotoItem;
import com.liveeffectlib.video.VideoFragmentItem;
import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.dialog.AddItemSheet;

/** The editor's "Add" sheet opens the image and video selectors; what is chosen there becomes layers. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectorsTest {

    /** The device's media store: three pictures in two folders, two videos. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Chooses by URI path: a path containing "images" gets three image rows, and any other
         * path gets two video rows. Each row is id, file path and folder name in that order, so
         * the projection must have three columns in that order. The images form two folders,
         * Camera (a.jpg, c.jpg) and Shots (b.png).
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            if (uri.getPath().contains("images")) {
                c.addRow(new Object[]{1L, "/sdcard/DCIM/Camera/a.jpg", "Camera"});
                c.addRow(new Object[]{2L, "/sdcard/Pictures/Shots/b.png", "Shots"});
                c.addRow(new Object[]{3L, "/sdcard/DCIM/Camera/c.jpg", "Camera"});
            } else {
                c.addRow(new Object[]{7L, "/sdcard/Movies/sea.mp4", "Movies"});
                c.addRow(new Object[]{8L, "/sdcard/Movies/sky.mp4", "Movies"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(ImageSelectorActivity.PERMISSION, VideoSelectorActivity.PERMISSION);
    }

    /**
     * Checks before each 10 ms sleep and idles the main looper after it, for up to 500 rounds; the
     * final assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Lays the list out at 1080 by 1920 so holders exist; it is called again before each lookup
     * because clicks change what the list shows.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks add_wallpaper and idles so the sheet tagged "bottomCfg" is added, clicks the given
     * button and idles again, then returns the intent of the activity started for result.
     */
    private static Intent openFromSheet(EditActivity editor, int button) {
        editor.findViewById(R.id.add_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddItemSheet sheet = (AddItemSheet) editor.getSupportFragmentManager().findFragmentByTag("bottomCfg");
        sheet.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    @Test
    public void imagesPickedByFolderBecomePhotoLayers() throws Exception {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        Intent intent = openFromSheet(editor, R.id.images_button);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        waitFor(() -> selector.foldersLoaded);
        // Camera is shown first, so the grid starts with a.jpg at row 0 and c.jpg at row 1;
        // confirm stays disabled while nothing is chosen.
        assertEquals(2, selector.folders.size());
        assertEquals("Camera", ((TextView) selector.findViewById(R.id.selector_folder_name)).getText().toString());
        RecyclerView grid = selector.findViewById(R.id.selector_grid);
        assertFalse(selector.confirmButton.isEnabled());

        // c.jpg of Camera, then via the folder list b.png of Shots.
        row(grid, 1).performClick();
        // Tapping the folder name shows the overlay; choosing folder 1, Shots, hides it once the
        // looper has idled 400 ms, and b.png is then row 0.
        selector.folderName.performClick();
        assertEquals(View.VISIBLE, selector.folderOverlay.getVisibility());
        row(selector.folderList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.GONE, selector.folderOverlay.getVisibility());
        assertEquals("Shots", selector.folderName.getText().toString());
        row(grid, 0).performClick();
        // The label shows 2 chosen against a limit of 100.
        assertEquals("OK (2/100)", selector.confirmButton.getText().toString());
        selector.confirmButton.performClick();
        ShadowActivity shadow = shadowOf(selector);
        assertTrue(selector.isFinishing());
        // The selector's own result code and intent go to the editor under the request intent, and
        // the editor adds one photo layer per path in picking order.
        shadowOf(editor).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());

        assertEquals(2, editor.effectItems.size());
        assertEquals("/sdcard/DCIM/Camera/c.jpg", ((PhotoItem) editor.effectItems.get(0)).path);
        assertEquals("/sdcard/Pictures/Shots/b.png", ((PhotoItem) editor.effectItems.get(1)).path);
        // After the result, effectItems and layerItems must be equal lists.
        assertEquals(editor.effectItems, editor.layerItems);
        editor.findViewById(R.id.save).performClick();
        // Saving writes the config to wallpaperItem.configPath; the path may appear with an
        // escaped slash, as JSON output can have, so both forms are accepted.
        String config = new String(Files.readAllBytes(new File(editor.wallpaperItem.configPath).toPath()));
        assertTrue(config, config.contains("Shots\\/b.png") || config.contains("Shots/b.png"));
    }

    @Test
    public void imageLimitRefusesOneMore() throws Exception {
        // A limit of 2 is passed straight in the intent, and no editor is involved.
        Intent intent = new Intent().putExtra("max_select_count", 2);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        waitFor(() -> selector.foldersLoaded);
        RecyclerView grid = selector.findViewById(R.id.selector_grid);
        row(grid, 0).performClick();
        row(grid, 1).performClick();
        selector.folderName.performClick();
        row(selector.folderList, 1).performClick();
        row(grid, 0).performClick();
        // selectedImages is static, so it counts the whole selection across folders: a.jpg and
        // c.jpg are taken, then b.png is refused, leaving 2.
        assertEquals(2, ImageSelectorActivity.selectedImages.size());
        // A selected picture tapped again is let go.
        selector.folderName.performClick();
        row(selector.folderList, 0).performClick();
        row(grid, 0).performClick();
        // Tapping a.jpg again in Camera removes it and leaves c.jpg, so the label reads 1 of the
        // limit 2.
        assertEquals(1, ImageSelectorActivity.selectedImages.size());
        assertEquals("OK (1/2)", selector.confirmButton.getText().toString());
    }

    @Test
    public void videoChosenBecomesTheBottomLayer() throws Exception {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        Intent intent = openFromSheet(editor, R.id.video_button);
        VideoSelectorActivity selector = Robolectric.buildActivity(VideoSelectorActivity.class, intent).setup().get();
        waitFor(() -> selector.videos != null);
        // One video allowed: a second tap moves the choice.
        row(selector.list, 0).performClick();
        row(selector.list, 1).performClick();
        // sky.mp4 at row 1 replaces sea.mp4, so the count stays at 1 of 1.
        assertEquals("Selected 1 of 1 videos", selector.confirmButton.getText().toString());
        selector.confirmButton.performClick();
        shadowOf(editor).receiveResult(intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        // The returned video becomes the only item, at index 0: a VideoFragmentItem with the
        // chosen path, marked custom, and the editor is flagged modified.
        assertEquals(1, editor.effectItems.size());
        VideoFragmentItem video = (VideoFragmentItem) editor.effectItems.get(0);
        assertEquals("/sdcard/Movies/sky.mp4", video.videoPath);
        assertTrue(video.custom);
        assertTrue(editor.modified);
    }
}
