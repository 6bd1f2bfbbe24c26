/*
 * Creates the Xperia, wave and space wallpaper services from paths written to shared preferences,
 * then lets each engine build its libGDX listener. The surface start then fails for want of the
 * native library, and the test inspects that listener's fields afterwards. The two probe
 * subclasses record the listener passed to initialize before handing it on, so it can be read
 * although libGDX never runs. The wave service is also driven through a broadcast that changes its
 * background, and through onDestroy, which clears a static running flag shared by every instance.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.livewallpaper.space.WallpaperGame;
import wavewallpaper.WallpaperConfig;
import xperia.XperiaWallpaperRenderer;

/**
 * The libGDX wallpapers build their engines from the paths the store stored; the surface
 * stops where libGDX's native library is needed, which this host cannot load.
 */
@RunWith(RobolectricTestRunner.class)
public class GdxWallpaperServicesTest {

    /** Keeps what the service hands to libGDX. */
    public static class XperiaProbe extends XperiaZ02WallpaperServices {
        /**
         * Read after the surface start has failed; stays null if initialize was never reached.
         */
        ApplicationListener built;

        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            // Recorded before super.initialize so the listener is kept even if that call throws.
            built = listener;
            super.initialize(listener, config);
        }
    }

    /**
     * Same recorder for the space service, whose listener is then cast to WallpaperGame.
     */
    public static class SpaceProbe extends SpaceWallpaperServices {
        ApplicationListener built;

        @Override
        public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
            built = listener;
            super.initialize(listener, config);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails unless starting the engine's surface throws something whose message contains "gdx".
     * Catching Throwable covers errors as well as exceptions. It also catches the AssertionError
     * from fail, but that message holds "GDX" in capitals and contains is case-sensitive, so the
     * assertTrue still fails. String.valueOf turns a null message into "null", which fails the
     * check instead of throwing.
     */
    private static void surfaceStopsAtTheNativeLibrary(WallpaperService service) {
        WallpaperService.Engine engine = service.onCreateEngine();
        try {
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            fail("libGDX started without its native library");
        } catch (Throwable expected) {
            assertTrue(String.valueOf(expected.getMessage()), String.valueOf(expected.getMessage()).contains("gdx"));
        }
    }

    @Test
    public void enginesReadTheStoredPathsThenStopAtTheNativeLibrary() {
        // All four keys go into the WallpaperConfig preferences file; commit returns only after
        // writing, so each value is there before the services below are created.
        SharedPreferences prefs = app.getSharedPreferences(WallpaperConfig.PREFS_NAME, Context.MODE_MULTI_PROCESS);
        prefs.edit().putString("xpzria02_wallpaper_background_path", ".ThemePlay/wallpaper/LiveWallpaper/z02/background.jpg")
                .putString("water_ripple_wallpaper_background_path", ".ThemePlay/wallpaper/LiveWallpaper/sea/background.png")
                .putString("water_ripple_wallpaper_mask_path", ".ThemePlay/wallpaper/LiveWallpaper/sea/mask.png")
                .putString("pace_wallpaper_res_dir_path", "/sdcard/.ThemePlay/wallpaper/LiveWallpaper/stars").commit();

        XperiaProbe xperia = Robolectric.setupService(XperiaProbe.class);
        surfaceStopsAtTheNativeLibrary(xperia);
        // The Xperia listener is a renderer whose source kept the stored background path exactly,
        // relative form included, and reports two waves.
        XperiaWallpaperRenderer renderer = (XperiaWallpaperRenderer) xperia.built;
        assertEquals(".ThemePlay/wallpaper/LiveWallpaper/z02/background.jpg", renderer.source.backgroundPath);
        assertEquals(2, renderer.source.waveCount());

        WaveLiveWallpaperService wave = Robolectric.setupService(WaveLiveWallpaperService.class);
        // setupService runs onCreate, after which the static flag is true; onDestroy below must
        // clear it again.
        assertTrue(WaveLiveWallpaperService.running);
        assertEquals(".ThemePlay/wallpaper/LiveWallpaper/sea/mask.png", wave.engine.maskPath);
        // a new background comes by broadcast, for the next frame
        prefs.edit().putString("water_ripple_wallpaper_background_path", "/sdcard/lake.png").commit();
        // setPackage limits delivery to this app's receivers; Robolectric queues the delivery, so
        // the main looper is idled before the engine's fields are read.
        app.sendBroadcast(new android.content.Intent("action_change_wave_wallpaper").setPackage(app.getPackageName()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(wave.engine.changed);
        assertEquals("/sdcard/lake.png", wave.engine.backgroundPath);
        // The engine picked up the new background before any surface exists, so the change does
        // not wait for libGDX.
        surfaceStopsAtTheNativeLibrary(wave);
        wave.onDestroy();
        assertTrue(!WaveLiveWallpaperService.running);

        SpaceProbe space = Robolectric.setupService(SpaceProbe.class);
        surfaceStopsAtTheNativeLibrary(space);
        WallpaperGame game = (WallpaperGame) space.built;
        assertNotNull(game);
        // The game is sized from the display's width in pixels, and it holds the service object
        // itself, compared by identity.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, game.width);
        assertTrue(game.services == space);
    }
}
