/*
 * Exercises three WallpaperUtils entry points under Robolectric: sending new water-ripple image
 * paths to a running wave wallpaper, reading a font choice from launcher preferences, and copying
 * a directory tree. The only state the tests share is the static running flag of
 * WaveLiveWallpaperService. One test sets that flag and the @After hook resets it.
 */
package app.wallpaper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;

import gardelia.callbacks.WallpaperActionReceiver;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import wavewallpaper.WallpaperConfig;

@RunWith(RobolectricTestRunner.class)
public class WallpaperUtilsTest {
    /**
     * Gives each test a new temporary directory, which JUnit deletes afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopService() {
        // The flag is static, so without this reset a later test would see the wallpaper as still
        // running.
        WaveLiveWallpaperService.running = false;
    }

    /** With the wave wallpaper running, new paths reach its config by broadcast, and the picker opens again. */
    @Test
    public void waterRippleBroadcastsNewPathsToRunningWallpaper() {
        Application app = RuntimeEnvironment.getApplication();
        // The config and its receiver are wired together and registered for the wave-change
        // action, so the broadcast from applyWaterRippleWallpaper has a receiver to reach.
        WallpaperConfig config = new WallpaperConfig(app, 1);
        config.receiver = new WallpaperActionReceiver(config, 1);
        ContextCompat.registerReceiver(app, config.receiver, new IntentFilter("action_change_wave_wallpaper"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Marks the wallpaper as running, which is the case in which the new paths are expected to
        // arrive by broadcast.
        WaveLiveWallpaperService.running = true;

        WallpaperUtils.applyWaterRippleWallpaper(app, "/bg.png", "/mask.png");
        // The broadcast is delivered on the main looper, so the config fields change only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(config.changed);
        assertEquals("/bg.png", config.backgroundPath);
        assertEquals("/mask.png", config.maskPath);
        // Besides the broadcast, the live-wallpaper chooser is started with the wave service set
        // as its component.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(app, WaveLiveWallpaperService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** A chosen system font comes back as its family in its style. */
    @Test
    public void chosenSystemFontComesBackInItsStyle() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored value holds fields separated by semicolons; only the resulting style, BOLD,
        // is checked.
        LauncherPrefs.getPrefs(app).edit().putString("pref_theme_select_font", "SERIF;BOLD;system;null;null;").commit();

        Typeface typeface = WallpaperUtils.Companion.getTypefaceFromPref(app);

        assertEquals(Typeface.BOLD, typeface.getStyle());
    }

    /** A folder is copied with its subfolders; copying a folder onto itself does nothing. */
    @Test
    public void copiesFolderTree() throws Exception {
        File src = tmp.newFolder("src");
        new File(src, "a/b").mkdirs();
        Files.write(new File(src, "a/b/c.txt").toPath(), "wave".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(src, "top.txt").toPath(), "top".getBytes(StandardCharsets.UTF_8));
        File dst = new File(tmp.getRoot(), "dst");

        // dst does not exist yet, so the copy has to create it together with the nested a/b
        // folders.
        WallpaperUtils.Companion.copyFileTree(src, dst);
        // Copying dst onto itself has to leave the tree unchanged; the last assertion checks that
        // no nested dst folder appeared inside it.
        WallpaperUtils.Companion.copyFileTree(dst, dst);

        assertEquals("wave", new String(Files.readAllBytes(new File(dst, "a/b/c.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("top", new String(Files.readAllBytes(new File(dst, "top.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(dst, "dst").exists());
    }
}
