/*
 * Drives the icon customization screen end to end. It taps the second wallpaper tile, presses
 * apply, and picks the home-screen button in the set-wallpaper dialog. It then checks that the
 * device holds a system wallpaper bitmap and that a wallpaper id and a hash were written to
 * preferences. The StoredWallpaper shadow from WallpaperPersisterTest makes getDrawable return the
 * stored system bitmap.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import section.WallpaperInfoHolder;
import settings.ContextHolder;

/** One of the app's wallpapers, picked on the screen, is set on the home screen and recorded. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = app.launcher.util.WallpaperPersisterTest.StoredWallpaper.class)
public class RecommendedWallpaperTest {

    @Test
    public void pickedWallpaperIsSetOnTheHomeScreenAndRecorded() {
        Application app = RuntimeEnvironment.getApplication();
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        WallpaperInfoHolder section = fragment.wallpaperSection;
        RecyclerView tiles = fragment.getView().findViewWithTag(section)
                .findViewById(R.id.section_options);
        // The RecyclerView has no real window here, so it is measured and laid out by hand at 3000
        // by 400 pixels. This gives tile 1 a bound child view before it is clicked.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 3000, 400);
        tiles.getChildAt(1).performClick();
        // Tile index 1 maps to entry 1 of the static wallpaperUris list.
        assertEquals(WallpaperInfoHolder.wallpaperUris.get(1), ((NetworkWallpaperInfo) section.selectedWallpaper).uri);

        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        // Idling runs the pending work so that the dialog fragment is attached before it is looked
        // up by its tag.
        idle();
        SetWallpaperDialog dialog = (SetWallpaperDialog) host.getSupportFragmentManager()
                .findFragmentByTag("set_wallpaper_dialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.set_home_wallpaper_button).performClick();
        // A second idle lets the wallpaper set and its records finish before the checks.
        idle();

        assertNotNull(org.robolectric.Shadows.shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        ContextHolder record = new ContextHolder(app);
        // A fresh ContextHolder reads both files. The id in secondaryPrefs must be positive, and
        // the hash in prefs must be nonzero; 0 is the default that would mean nothing was written.
        assertTrue(record.secondaryPrefs.getInt("home_wallpaper_id", 0) > 0);
        assertTrue(record.prefs.getLong("home_wallpaper_hash_code", 0) != 0);
    }
}
