/*
 * Drives the video wallpaper preview under Robolectric, either against a loopback HttpServer or
 * against video files placed on disk beforehand. A full download must end with a download_video
 * broadcast and a file of the served length in the GardeLia folder, while a dropped connection
 * must leave no file. When the video is already on disk, the same button saves its path and name
 * to preferences and opens the live wallpaper chooser for the service. If that service is already
 * the wallpaper, its running engine switches to the new video.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import gardelia.callbacks.VideoEngine;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.store.StoreTestSupport;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoWallpaperHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import util.Preconditions;

/** The video wallpaper preview downloads a video and sets it as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() {
        // Only the download tests start a server, so in the others this field stays null.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Tests whose video file already exists pass a null videoUrl, so no download is needed.
     */
    private VideoPreviewActivity open(String videoUrl, String name) {
        Intent intent = new Intent(app, VideoPreviewActivity.class)
                .putExtra(VideoPreviewActivity.EXTRA_VIDEO_URL, videoUrl)
                .putExtra(VideoPreviewActivity.EXTRA_VIDEO_NAME, name);
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void storeVideoIsDownloadedIntoGardeLia() throws Exception {
        // The body is 20000 zero bytes; only its length is checked at the end.
        byte[] video = new byte[20000];
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Declaring the exact length lets the client read a complete 20000-byte body.
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        VideoPreviewActivity activity = open(base + "/sea.mp4", "sea");
        assertEquals(View.VISIBLE, activity.previewView.getVisibility());
        activity.downloadButton.performClick();
        // The click is expected to set the button's state to 1 at once, before any bytes arrive.
        assertEquals(1, activity.downloadButton.state);

        File file = new File(app.getExternalFilesDir(null), "GardeLia/sea.mp4");
        // Polls up to 100 times, 50 ms apart, idling the main looper each time so the broadcast
        // sent when the download finishes gets recorded.
        for (int i = 0; i < 100 && !hasBroadcast("download_video"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hasBroadcast("download_video"));
        // A matching length shows that the whole body reached the file, not just its start.
        assertEquals(video.length, file.length());
    }

    /** A download whose connection drops midway leaves no video file behind, so a retry downloads again. */
    @Test
    public void droppedDownloadLeavesNoVideoFile() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send a chunked body of unknown length, so the headers
            // do not tell the client how much data is coming.
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[5000]);
            out.flush();
            // Throwing after 5000 bytes aborts the exchange and closes the connection partway
            // through the body.
            throw new IOException("connection dropped");
        });
        server.start();

        VideoPreviewActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/reef.mp4", "reef");
        activity.downloadButton.performClick();
        // Waits for the download task to finish, whether it succeeded or failed, before looking
        // for the file.
        StoreTestSupport.waitFor(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(new File(app.getExternalFilesDir(null), "GardeLia/reef.mp4").exists());
    }

    private boolean hasBroadcast(String action) {
        // Scans every broadcast the app has sent during this test for one with the given action.
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadedVideoIsSavedAndApplied() throws Exception {
        // With a 16-byte file already in place, the activity shows the local video instead of
        // downloading.
        File file = new File(app.getExternalFilesDir(null), "GardeLia/lake.mp4");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        VideoPreviewActivity activity = open(null, "lake");
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());

        activity.downloadButton.performClick();
        // The path goes into the "video_path_name" preferences, opened in multi-process mode, and
        // the name goes into the default preferences.
        assertEquals(file.getPath(), app.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).getString("video_path", null));
        assertEquals("lake", Preconditions.getDefaultPrefs(app).getString("video_name", null));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        ComponentName service = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The chooser is pointed at the class named by VideoWallpaperHelper.SERVICE.
        assertEquals(VideoWallpaperHelper.SERVICE, service.getClassName());
        // After handing off to the chooser, the preview closes itself.
        assertTrue(activity.isFinishing());
    }

    /** With the video wallpaper on, setting another video makes the running wallpaper play it. */
    @Test
    public void videoSetWhileTheVideoWallpaperIsOnPlaysThere() throws Exception {
        // setWallpaperComponent needs this permission; granting it lets the test make
        // GardeLiaService the current wallpaper directly.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, GardeLiaService.class));
        for (String name : new String[]{"sea", "lake"}) {
            File file = new File(app.getExternalFilesDir(null), "GardeLia/" + name + ".mp4");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(new byte[16]);
            }
            // ShadowMediaPlayer can only prepare a data source it has media info for, so each file
            // is registered with a 1000 ms duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        open(null, "sea").downloadButton.performClick();
        // The service is built only after the first video is set, so its engine starts with a
        // video already chosen.
        GardeLiaService service = Robolectric.setupService(GardeLiaService.class);
        VideoEngine engine = (VideoEngine) service.onCreateEngine();
        // Playback begins once the surface exists.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertTrue(engine.mediaPlayer.isPlaying());

        open(null, "lake").downloadButton.performClick();
        // Runs what the second pick posted to the main thread; after that the running engine must
        // have switched its data source to lake.mp4 and still be playing.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(new File(app.getExternalFilesDir(null), "GardeLia/lake.mp4").getPath()),
                Shadows.shadowOf(engine.mediaPlayer).getDataSource());
        assertTrue(engine.mediaPlayer.isPlaying());
    }
}
