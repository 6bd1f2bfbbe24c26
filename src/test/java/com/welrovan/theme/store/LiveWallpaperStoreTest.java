/*
 * These tests use the store's live wallpaper tab, served by a local StoreServer that is started
 * and stopped around each test. setUp points the store's base and store folders at external
 * storage, opens tab 1, and waits until the list holds 8 items whose first URL is on the server.
 * The first test downloads every non-video item, opens the Mine tab, and clicks each entry to
 * record which service class the change-live-wallpaper intent names. It then checks the files and
 * preferences those services read. The second test opens a video item's preview, downloads the
 * video, and checks that the video service is set with the saved path.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoWallpaperHelper;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.theme.store.ThemeFragment;
import app.theme.store.WallpaperStoreFragment;
import model.WallpaperItem2;
import server.StoreServer;
import wavewallpaper.WallpaperConfig;

/** The store's live wallpapers, downloaded, listed in Mine, started from there. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperStoreTest {

    private StoreServer server;
    private LiveWallpaperListView live;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, which tearDown stops.
        server = StoreTestSupport.startServer();
        // external storage is the store's base folder (fixed on a device; each test has its own here)
        KKStoreTabHostActivity.basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Both paths point at this test's external storage, so the downloads land where liveFile
        // looks.
        KKStoreTabHostActivity.storeDir = KKStoreTabHostActivity.basePath;
        // Tab 1 opens the wallpaper store, whose fragment is found under the tag f1.
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                new Intent().putExtra(KKStoreTabHostActivity.EXTRA_TAB, 1)).setup().get();
        WallpaperStoreFragment store = (WallpaperStoreFragment) host.getSupportFragmentManager().findFragmentByTag("f1");
        live = (LiveWallpaperListView) store.getLiveWallpaperView();
        // the kept catalogue shows first; then the server's
        waitFor(() -> live.wallpapers.size() == 8 && live.wallpapers.get(0).url.startsWith(server.host()));
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    /**
     * Builds a path inside the live wallpaper folder in external storage, where the downloads are
     * unpacked.
     */
    private static File liveFile(String relative) {
        return new File(Environment.getExternalStorageDirectory(), ".ThemePlay/wallpaper/LiveWallpaper/" + relative);
    }

    @Test
    public void eachKindIsDownloadedListedInMineAndStartsItsService() throws Exception {
        // Every non-video item is clicked to download it. The test then waits for a file that
        // marks that item as done: planet_5.png inside the space item's folder, preview.png for
        // the others.
        for (int i = 0; i < live.wallpapers.size(); i++) {
            WallpaperItem2 item = live.wallpapers.get(i);
            // Video items are skipped here because a click on one opens a preview instead; the
            // second test covers that path.
            if (!item.type.equals(LiveWallpaperListView.TYPE_VIDEO)) {
                live.grid.performItemClick(null, i, i);
                File done = liveFile(item.name + (item.type.equals("space") ? "/planet_5.png" : "/preview.png"));
                waitFor(done::exists);
            }
        }
        // the space item keeps its zip beside the folder its sprites were unpacked into
        assertTrue(liveFile("stars.zip").isFile());
        assertTrue(liveFile("stars/sky_0.png").isFile());

        KKStoreTabHostActivity mine = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                new Intent().putExtra(KKStoreTabHostActivity.EXTRA_TAB, 2)).setup().get();
        // Tab 2 opens Mine, whose fragment is found under the tag f2.
        MineWallpaperView view = ((ThemeFragment) mine.getSupportFragmentManager().findFragmentByTag("f2")).wallpaperView;
        // The seven non-video types, each mapped to the service class its entry should start.
        Map<String, Class<?>> expected = new HashMap<>();
        expected.put("type_water_ripple_wallpaper", WaveLiveWallpaperService.class);
        expected.put("xperiaz01", XperiaZ01WallpaperServices.class);
        expected.put("particle", ParticleWallpaperServices.class);
        expected.put("hypnotic_clock", Clock2WallpaperService.class);
        expected.put("bezier_clock", BezierWallpaperService.class);
        expected.put("space", SpaceWallpaperServices.class);
        expected.put("gradient", GradientWallpaperService.class);
        Map<String, Class<?>> started = new HashMap<>();
        for (int i = 0; i < view.items.size(); i++) {
            WallpaperItem2 item = view.items.get(i);
            // Item i of view.items sits at grid position i + 1, one ahead of its list index.
            view.grid.performItemClick(null, i + 1, i + 1);
            Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
            // The item's type is the assert message, so a failure names the item.
            assertEquals(item.type, WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
            ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
            started.put(item.type, Class.forName(service.getClassName()));
        }
        // Comparing the whole maps checks both that every expected type started once at least and
        // that none started a different service.
        assertEquals(expected, started);

        // the services read the item's files: the ripple's background and mask, the space sprites' folder
        WaveLiveWallpaperService wave = Robolectric.setupService(WaveLiveWallpaperService.class);
        // The engine's paths are relative to external storage: the background path is compared as
        // a string, and the mask path is joined to external storage to check that the file exists.
        WallpaperConfig config = wave.engine;
        assertEquals(".ThemePlay/wallpaper/LiveWallpaper/ripple/background.png", config.backgroundPath);
        assertTrue(new File(Environment.getExternalStorageDirectory(), config.maskPath).isFile());
        wave.onDestroy();
        // The space item stores its sprites folder as a full path, while the z01 background is
        // stored relative to external storage, hence the File join before comparing.
        SharedPreferences prefs = view.getContext().getSharedPreferences(WallpaperConfig.PREFS_NAME, Context.MODE_MULTI_PROCESS);
        assertEquals(liveFile("stars").getPath(), prefs.getString("pace_wallpaper_res_dir_path", null));
        assertEquals(liveFile("z01/background.jpg").getPath(), new File(Environment.getExternalStorageDirectory(),
                prefs.getString("xpzria01_wallpaper_background_path", "")).getPath());
    }

    @Test
    public void aVideoOpensItsPreviewWhichDownloadsAndSetsIt() throws Exception {
        // The loop ends on the position of the last video item in the list.
        int position = -1;
        for (int i = 0; i < live.wallpapers.size(); i++) {
            if (live.wallpapers.get(i).type.equals(LiveWallpaperListView.TYPE_VIDEO)) {
                position = i;
            }
        }
        live.grid.performItemClick(null, position, position);
        // The preview start is recorded on the activity that hosts the list, reached through the
        // view's context.
        Intent open = Shadows.shadowOf((android.app.Activity) live.getContext()).getNextStartedActivity();
        // The preview gets the video's full URL on the server.
        assertEquals(server.host() + "wallpaper/live/sea/sea.mp4", open.getStringExtra(VideoPreviewActivity.EXTRA_VIDEO_URL));

        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, open).setup().get();
        preview.downloadButton.performClick();
        // once downloaded, the preview sets the video at once (the video wallpaper was not on)
        waitFor(preview::isFinishing);
        // The recorded start names the video wallpaper service. The downloaded file is
        // GardeLia/sea.mp4 under the app's external files folder, stored as video_path in the
        // video_path_name preferences.
        Intent set = Shadows.shadowOf(preview).getNextStartedActivity();
        ComponentName service = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaperHelper.SERVICE, service.getClassName());
        assertEquals(new File(preview.getExternalFilesDir(null), "GardeLia/sea.mp4").getPath(),
                preview.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).getString("video_path", null));
    }
}
