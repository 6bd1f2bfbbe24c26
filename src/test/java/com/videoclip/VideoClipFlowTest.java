/*
 * Drives the clip flow under Robolectric. MainActivity asks for a permission, is granted it,
 * starts a content picker, and on the picker's result starts VideoClipActivity with the picked
 * video. Metadata for that video is registered on ShadowMediaMetadataRetriever, so the clip screen
 * sees a 20 s, 320×240 video. One test also gives ShadowMediaExtractor a track so clipping
 * succeeds, then checks that the output path is saved and the live wallpaper picker is offered.
 * The other test adds no track, so clipping fails, a toast is shown and nothing is saved.
 */
package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoWallpaperHelper;

/** Pick a video after the permission, choose its range, clip it; the clip becomes the video wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipFlowTest {

    /**
     * The shadows key metadata and tracks by the DataSource built from this URI, so every
     * registration and the picked result must use the same one.
     */
    private static final Uri VIDEO = Uri.parse("content://media/external/video/media/5");

    /**
     * Waits for background work that posts its result to the main thread. It tries up to 300
     * times, each time sleeping 10 ms of real time and then running the ready main-looper tasks,
     * and fails if the condition is still false after that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static VideoClipActivity pickedVideo() {
        Context app = RuntimeEnvironment.getApplication();
        DataSource source = DataSource.toDataSource(app, VIDEO);
        // The duration is given in milliseconds; 20000 later becomes the end bar's maximum.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.pickButton.performClick();
        ShadowActivity shadow = shadowOf(main);
        // Tapping the pick button asks for the permission with request code 1001 rather than
        // opening the picker.
        assertEquals(1001, shadow.getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSION);
        // grantPermissions only changes what permission checks return, so the result callback is
        // delivered by hand with the same request code.
        main.onRequestPermissionsResult(1001, new String[]{MainActivity.PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the picker is started for a result with request code 1002.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(1002, pick.requestCode);
        // The picker's answer carries the video URI as its data, which MainActivity forwards to
        // the clip screen.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(VIDEO));
        Intent clip = shadow.getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        return Robolectric.buildActivity(VideoClipActivity.class, clip).setup().get();
    }

    @Test
    public void clippedVideoBecomesTheVideoWallpaper() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // Without this track the extractor has nothing to read, which is what makes the second
        // test's clip fail; 4096 zero bytes serve as sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO), format, new byte[4096]);
        VideoClipActivity activity = pickedVideo();
        // The end bar's maximum equals the 20000 ms duration.
        assertEquals(20000, activity.endBar.getMax());
        // A 12 s clip from the start.
        activity.endBar.setProgress(12000);
        // Progress maps directly to milliseconds: 12000 gives an end time of 12000 ms. The label
        // shows both ends and the length in seconds with one decimal: 0 ms, 12000 ms and 12000 ms
        // give "0.0 s", "12.0 s" and "(12.0 s)".
        assertEquals(12000L, activity.endTime);
        assertEquals("0.0 s to 12.0 s (12.0 s)", activity.rangeText.getText().toString());

        activity.clipButton.performClick();
        // The loading layout is shown at once, before the clip work finishes.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        // The activity finishes itself only after the clip has been written.
        waitFor(activity::isFinishing);
        // The saved wallpaper path must equal the activity's own output path.
        assertEquals(activity.getOutputPath(), activity.getSharedPreferences("video_path_name", 0).getString("video_path", ""));
        Intent offered = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, offered.getAction());
        // The picker is offered for the video wallpaper's service component.
        assertEquals(VideoWallpaperHelper.SERVICE, ((ComponentName) offered.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    @Test
    public void failedClipIsToldAndTheScreenStopsWaiting() throws Exception {
        // The picked video cannot be read: the clip fails.
        VideoClipActivity activity = pickedVideo();
        // Range 2 s to 8 s; the start bar is set before the end bar.
        activity.startBar.setProgress(2000);
        activity.endBar.setProgress(8000);
        activity.clipButton.performClick();
        // On failure, the loading layout is hidden again rather than left showing.
        waitFor(() -> activity.loadingLayout.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.video_clip_failed), ShadowToast.getTextOfLatestToast());
        // The empty default shows that no path was saved.
        assertEquals("", activity.getSharedPreferences("video_path_name", 0).getString("video_path", ""));
    }
}
