/*
 * Checks the countdown circle that VideoPreviewActivity shows when the prime-user preference is
 * not set: it animates over CLEAR_AD_MILLIS, is roughly half done at the midpoint, and then stops
 * and hides. With the preference set, the circle is hidden from the start and its animator is
 * never created.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.p.launcher.util.OsUtil;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The ad-removal countdown on the video preview, for users without Prime only. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewCountdownTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private VideoPreviewActivity open() {
        Intent intent = new Intent(app, VideoPreviewActivity.class).putExtra(VideoPreviewActivity.EXTRA_VIDEO_NAME, "sea");
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void theCountdownRunsDownAndGoesWithoutPrime() {
        // frames come only as the clock moves on
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, animation frames come only when the looper clock
        // advances, one every 16 ms, so each 16 ms idle below moves the animation by one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        VideoPreviewActivity preview = open();
        assertEquals(View.VISIBLE, preview.clearAdCircle.getVisibility());
        assertTrue(preview.clearAdCircle.animator.isRunning());
        // Steps in 16 ms increments to half of CLEAR_AD_MILLIS; the wide 0.3 to 0.7 window leaves
        // room for frame rounding and start delay.
        for (int t = 0; t < VideoPreviewActivity.CLEAR_AD_MILLIS / 2; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        float half = preview.clearAdCircle.progress;
        assertTrue(half > 0.3f && half < 0.7f);
        // Stepping a further full duration is more than the half that remains, so the animation
        // must have ended by the checks below.
        for (int t = 0; t < VideoPreviewActivity.CLEAR_AD_MILLIS; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(0f, preview.clearAdCircle.progress, 0f);
        assertTrue(!preview.clearAdCircle.animator.isRunning());
        assertEquals(View.GONE, preview.clearAdCircle.getVisibility());
    }

    @Test
    public void primeUsersSeeNoCountdown() {
        // commit writes the flag synchronously, so it is in place before the activity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(OsUtil.PREF_PRIME_USER, true).commit();
        VideoPreviewActivity preview = open();
        assertEquals(View.GONE, preview.clearAdCircle.getVisibility());
        assertEquals(null, preview.clearAdCircle.animator);
    }
}
