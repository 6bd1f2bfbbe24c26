/*
 * Checks the wallpaper store tab: opening a category, setting one of its wallpapers on the home
 * screen, and setting a cropped local image on both screens. setUp opens the tab host on the
 * wallpaper tab and waits for three latest wallpapers. Each test follows the chain of started
 * intents by building each screen from the intent Robolectric recorded. It then picks a target in
 * the dialog and waits for the screen to finish before reading the wallpapers the shadow
 * WallpaperManager holds.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.util.LauncherUtils;
import app.theme.store.WallpaperStoreFragment;
import model.WallpaperItem2;
import server.StoreServer;

/** The store's wallpapers, one category, setting a wallpaper; cropping one. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {

    private StoreServer server;
    private KKStoreTabHostActivity host;
    private WallpaperStoreFragment store;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
        // EXTRA_TAB 1 opens the host on the wallpaper tab, whose fragment is looked up under the
        // tag f1.
        Intent intent = new Intent().putExtra(KKStoreTabHostActivity.EXTRA_TAB, 1);
        host = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        store = (WallpaperStoreFragment) host.getSupportFragmentManager().findFragmentByTag("f1");
        waitFor(() -> store.getLatestView().wallpapers.size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    @Test
    public void aCategoryListsItsWallpapersAndOneIsSetOnTheHomeScreen() throws Exception {
        GridView categories = store.getCategoryView().categoryGrid;
        // the first category cell: Scenery
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        // The category is passed to the next screen as its name, in a serializable extra.
        assertEquals("Scenery", open.getSerializableExtra("wallpaper_data"));

        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, open).setup().get();
        List<String> names = new ArrayList<>();
        // The list holds plain objects, so each item is cast to WallpaperItem2 to read its name.
        for (Object item : category.wallpapers) {
            names.add(((WallpaperItem2) item).name);
        }
        assertEquals(Arrays.asList("hill", "lake"), names);

        GridView grid = category.photoGrid;
        // the cells are sized from the screen width, so they show
        assertTrue(((app.theme3.WallpaperGridAdapter) grid.getAdapter()).itemWidth > 0);
        // Position 1 in this category is lake, the second of the two.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent set = Shadows.shadowOf(category).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());

        WallpaperSetActivity setter = Robolectric.buildActivity(WallpaperSetActivity.class, set).setup().get();
        setter.findViewById(com.welrovan.plauncher.R.id.wallpaper_set_button).performClick();
        AlertDialog targets = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 in the target list sets only the home screen; FLAG_SYSTEM is checked below.
        targets.getListView().performItemClick(null, 0, 0);

        WallpaperManager wallpapers = WallpaperManager.getInstance(setter);
        // The wallpaper is set in the background; the screen finishing marks the end.
        waitFor(setter::isFinishing);
        Bitmap home = Shadows.shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(home);
        assertEquals(32, home.getWidth());
        // The setter reports success to its caller with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(setter).getResultCode());
        // kept for "Mine"
        assertTrue(new File(LauncherUtils.baseDir + "thumb/lake.png").exists());
    }

    @Test
    public void aCroppedImageIsSetOnBothScreens() throws Exception {
        File image = new File(host.getCacheDir(), "photo.png");
        // A 400 by 300 image is wider than it is tall, which is what makes the cropper start in
        // scroll mode.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(image)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(host, WallpaperCropperActivity.class).setData(Uri.fromFile(image));
        // visible() attaches the window, so the cropper's views are laid out before it is used.
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().visible().get();
        // a wide image starts as a scrolling wallpaper, two screens wide
        assertTrue(cropper.scrollRadio.isChecked());

        cropper.findViewById(com.welrovan.plauncher.R.id.wallpaperset).performClick();
        AlertDialog targets = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the target list sets both screens, so both FLAG_SYSTEM and FLAG_LOCK must
        // hold a bitmap.
        targets.getListView().performItemClick(null, 2, 2);

        WallpaperManager wallpapers = WallpaperManager.getInstance(cropper);
        waitFor(cropper::isFinishing);
        assertNotNull(Shadows.shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(Shadows.shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
