/*
 * Exercises the live wallpaper preview end to end under Robolectric. A local GuideConfigServer
 * serves the store listing and files, the store activity lists them, and a tap opens
 * PreviewActivity, whose progress button downloads, previews and then applies the wallpaper.
 * Background results arrive as main-thread callbacks, so tests wait by polling a condition while
 * idling the main looper. The other two tests write a wallpaper folder and its effect config to
 * disk first, so the preview opens without a download: one checks the video speed bar and its
 * saved value, the other the notice shown when a UI version system property is overridden.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.gallerio.compat.ParallaxWallpaperActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import helper.AnalyticsHelper;
import server.GuideConfigServer;
import util.Preconditions;
import util.ResultUtils;

/** A store wallpaper only on the host is downloaded with progress, previewed and applied; a video wallpaper's speed; the MIUI notice. */
@RunWith(RobolectricTestRunner.class)
public class PreviewDownloadAndSpeedTest {

    private GuideConfigServer server;

    @Before
    public void setUp() throws Exception {
        // These lists are static, so entries left by an earlier test would change the item count
        // awaited below; clearing them makes each test start empty.
        ParallaxWallpaperActivity.wallpaperDataList.clear();
        ParallaxWallpaperActivity.cachedWallpapers.clear();
        server = new GuideConfigServer(new File(getClass().getResource("/parallax").toURI()));
        // Points the property named by ResultUtils.SERVER_PROPERTY at this server's host; tearDown
        // clears it so no later test reaches a closed server.
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), and idles the main looper after each sleep
     * so callbacks posted by background work can run; if the condition never holds, the final
     * assertion fails the test instead of letting it hang.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void storeWallpaperIsDownloadedThenApplied() throws Exception {
        ParallaxWallpaperActivity store = Robolectric.buildActivity(ParallaxWallpaperActivity.class).setup().get();
        RecyclerView list = store.parallaxFragment.recyclerView;
        // The fixture listing is expected to hold three wallpapers, and the adapter fills only
        // after the server answers, so the test waits for it.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView binds no view holders until it is measured and laid out; without these
        // two steps findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second listed wallpaper, which is expected to be "dunes".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The shadow only records the started intent, and the preview is built from that same
        // intent so it receives the extras the store put in.
        Intent open = shadowOf(store).getNextStartedActivity();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        assertEquals("dunes", preview.wallpaperItem.name);
        assertEquals(preview.getString(R.string.live_preview_download), preview.progressBar.buttonText);

        // The first press, while the button reads "download", starts the download; loading turns
        // true at once and false once the download and the preview are done.
        preview.progressBar.performClick();
        assertTrue(preview.loading);
        waitFor(() -> !preview.loading);
        assertEquals("Loading Preview ", preview.progressBar.label);
        // The downloaded image must land in the wallpaper's own folder, the same folder the other
        // two tests fill by hand.
        assertTrue(new File(AnalyticsHelper.getWallpaperDir(preview, "dunes"), "wallpaper.png").isFile());
        // The preview's effect strip lists the downloaded wallpaper's effects.
        assertTrue(preview.previewAdapter.getItemCount() > 0);
        assertEquals(preview.getString(R.string.live_preview_apply), preview.progressBar.buttonText);
        // Then it is applied: the live-effect service is offered as the wallpaper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The applied wallpaper is recorded by name, and the system live wallpaper chooser is then
        // launched.
        assertEquals("dunes", Preconditions.getLiveWallpaperName(preview));
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
    }

    @Test
    public void videoSpeedIsShownSetAndKept() throws Exception {
        // Creating the folder and its effect config by hand makes the preview treat "waves" as
        // already downloaded; the config's single entry is a video effect.
        File dir = new File(AnalyticsHelper.getWallpaperDir(RuntimeEnvironment.getApplication(), "waves"));
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, AnalyticsHelper.EFFECT_CONFIG))) {
            out.write("[{\"item\":\"video\",\"video\":\"waves.mp4\"}]");
        }
        WallpaperItem item = new WallpaperItem("waves");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM, item);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        SeekBar speed = preview.findViewById(R.id.live_preview_speed);
        assertEquals(View.VISIBLE, speed.getVisibility());
        // With no saved speed, the bar starts at 50.
        assertEquals(50, speed.getProgress());

        // setProgress does not call onStopTrackingTouch, so the test invokes that callback itself
        // to commit the value the way a finished drag would.
        speed.setProgress(75);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        // Progress 75 is expected to become speed 1.5, held both by the activity and by the
        // renderer's playback controller.
        assertEquals(1.5f, preview.playbackSpeed, 0.001f);
        assertEquals(1.5f, preview.previewRenderer.getPlaybackController().playbackSpeed, 0.001f);
        // The speed is also written to the video's config file as a "speed" number.
        String saved = AnalyticsHelper.readText(VideoItem.getConfigPath(preview, "waves"));
        assertEquals(1.5, new JSONObject(saved).getDouble("speed"), 0.001);

        // Opened again, the preview starts at the kept speed.
        PreviewActivity again = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The saved 1.5 maps back to progress 75 on reopening, so the bar position round-trips
        // through the file.
        assertEquals(75, ((SeekBar) again.findViewById(R.id.live_preview_speed)).getProgress());
    }

    @Test
    public void miuiNoticeOpensTheAppSettingsAndCanBeSilenced() throws Exception {
        // Overriding this system property makes the preview take its path for that system for the
        // rest of this test.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        File dir = new File(AnalyticsHelper.getWallpaperDir(RuntimeEnvironment.getApplication(), "aurora"));
        dir.mkdirs();
        // A single rgb_light effect is enough for the preview to open from disk without a
        // download.
        try (FileWriter out = new FileWriter(new File(dir, AnalyticsHelper.EFFECT_CONFIG))) {
            out.write("[{\"item\":\"rgb_light\"}]");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM, new WallpaperItem("aurora"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The wallpaper is already on disk, so this press applies it and brings up the notice.
        preview.progressBar.performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Drains any intent the press started, so the read after the dialog returns only what the
        // notice's positive button starts.
        shadowOf(preview).getNextStartedActivity();
        // The first child of the notice's custom view is the don't-show-again box; checking it
        // before pressing the button is what keeps later presses from showing the notice.
        CheckBox dontShow = (CheckBox) ((ViewGroup) notice.findViewById(R.id.custom)).getChildAt(0);
        dontShow.setChecked(true);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted dismissal so that isShowing reflects the closed dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        Intent settings = shadowOf(preview).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The screen opened is this app's own details page, addressed by a package: URI.
        assertEquals("package:" + preview.getPackageName(), settings.getDataString());

        // Applied again, the notice stays away.
        preview.progressBar.performClick();
        // No new dialog appeared, so the latest one is still the dismissed notice.
        assertTrue(ShadowDialog.getLatestDialog() == notice);
    }
}
