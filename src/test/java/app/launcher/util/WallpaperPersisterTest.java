/*
 * Runs WallpaperPersister's background step directly on a red 8 by 8 bitmap. It checks that the
 * step reports success, records a positive home wallpaper id, and stores a hash equal to
 * FileUtils.hash of the bitmap the wallpaper manager hands back. The StoredWallpaper shadow, which
 * RecommendedWallpaperTest also uses, makes getDrawable return the bitmap set for the system
 * wallpaper.
 */
package app.launcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import app.livewallpaper.DrawableTranscoder;
import app.prefs.PrefsManager;
import app.util.FileUtils;
import settings.ContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperPersisterTest.StoredWallpaper.class)
public class WallpaperPersisterTest {

    /** The device hands back the system wallpaper it stored. */
    @Implements(WallpaperManager.class)
    public static class StoredWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected android.graphics.drawable.Drawable getDrawable() {
            // Wraps the bitmap stored for FLAG_SYSTEM in a BitmapDrawable, so that getDrawable
            // reflects what the code under test set.
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                    getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    @Test
    public void setsTheBitmapAsHomeWallpaperAndStoresItsHash() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsManager prefs = new PrefsManager(app);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        // doInBackground is called on the test thread, so every effect is already in place when it
        // returns.
        Boolean set = new WallpaperPersister(prefs, new NetworkWallpaperInfo(Uri.parse("content://w/1")),
                bitmap, 0, new DrawableTranscoder()).doInBackground();

        assertTrue(set);
        // In this setup prefs.editors is a ContextHolder, which gives access to both preference
        // files.
        ContextHolder holder = (ContextHolder) prefs.editors;
        assertTrue(holder.secondaryPrefs.getInt("home_wallpaper_id", 0) > 0);
        Bitmap stored = ((BitmapDrawable) WallpaperManager.getInstance(app).getDrawable()).getBitmap();
        // The hash is compared with the bitmap read back from the manager, not the input bitmap,
        // so it must match what the device actually holds.
        assertEquals(FileUtils.hash(stored), holder.prefs.getLong("home_wallpaper_hash_code", 0));
    }
}
