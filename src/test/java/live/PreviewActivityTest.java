/*
 * Writes a downloaded wallpaper's effect config into its folder, opens PreviewActivity with the
 * matching WallpaperItem, and checks both what the preview lists and what its apply control does.
 * Applying stores the wallpaper's name and type and opens the system's live-wallpaper change
 * screen for the store's effect service. A prime item starts a separate action instead and leaves
 * the stored name empty.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.wallpaper.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import helper.AnalyticsHelper;
import util.Preconditions;

/** The live-wallpaper preview shows a downloaded wallpaper's effects and applies it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates the folder for the key and writes a three-entry config: a background with a relative
     * image name, an RGB light with two colours, and an entry of a kind no loader knows.
     * folderName and type 0 tie the item to that folder.
     */
    private WallpaperItem downloaded(String key) throws IOException {
        File dir = new File(AnalyticsHelper.getWallpaperDir(app, key));
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, AnalyticsHelper.EFFECT_CONFIG))) {
            out.write("[{\"item\":\"background\",\"image\":\"bg.jpg\"},{\"item\":\"rgb_light\",\"colors\":[-65536,-16776961]},{\"item\":\"unknown\"}]");
        }
        WallpaperItem item = new WallpaperItem(key);
        item.folderName = key;
        item.type = 0;
        return item;
    }

    private PreviewActivity open(WallpaperItem item) {
        Intent intent = new Intent(app, PreviewActivity.class).putExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM, item);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void downloadedWallpaperShowsItsEffectsAndApplies() throws IOException {
        PreviewActivity activity = open(downloaded("aurora"));
        // The config's known items, in order; the unknown kind is left out.
        assertEquals(2, activity.items.size());
        assertTrue(activity.items.get(0) instanceof BackgroundItem);
        // The relative image name is resolved against the wallpaper's own folder.
        assertTrue(((BackgroundItem) activity.items.get(0)).imagePath.endsWith("aurora/bg.jpg"));
        RGBLightItem light = (RGBLightItem) activity.items.get(1);
        assertFalse(light.useGlobalSettings);
        // getColors returns the config's first colour value unchanged.
        assertEquals(-65536, light.getColors(app)[0]);
        assertEquals(2, activity.previewAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.galleryView.getVisibility());

        // Apply saves the name and the type 0, then starts the live-wallpaper change screen with
        // this app's effect service as the component extra.
        activity.progressBar.performClick();
        assertEquals("aurora", Preconditions.getLiveWallpaperName(app));
        assertEquals(0, Preconditions.getPrefs(app).getInt("pref_live_wallpaper_type", -1));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        ComponentName service = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(PreviewActivity.LIVE_EFFECT_SERVICE, service.getClassName());
        // The running engine would load these same items.
        assertEquals(2, AnalyticsHelper.loadLiveEffectItems(app, 0, Preconditions.getLiveWallpaperName(app)).size());
    }

    @Test
    public void primeWallpaperAsksForPrimeInsteadOfApplying() throws IOException {
        WallpaperItem item = downloaded("nebula");
        item.isPrime = true;
        PreviewActivity activity = open(item);
        // needsPrime is already set when the preview opens, before any click.
        assertTrue(activity.needsPrime);

        activity.progressBar.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The click starts the billing action by its action string, and no wallpaper name is
        // stored because apply did not run.
        assertEquals("com.x.live.billing.PrimeActivity", started.getAction());
        assertEquals("", Preconditions.getLiveWallpaperName(app));
    }
}
