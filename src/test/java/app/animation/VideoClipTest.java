/*
 * Builds the clip screen, gives it a 20000 ms video with a chosen range from 1000 to 3000 ms, and
 * presses the clip button. It then checks that the screen refuses the clip with its "time not
 * correct" toast and leaves the loading layout hidden.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.videoclip.VideoClipActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The clip button checks the chosen range before a clip is made. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {

    @Test
    public void clipShorterThanThreeSecondsIsRefused() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // The fields are set directly after setup, so the click sees a range of 3000 − 1000 = 2000
        // ms, under the three seconds the test name gives.
        activity.duration = 20000L;
        activity.startTime = 1000L;
        activity.endTime = 3000L;
        activity.clipButton.performClick();
        // The text is read from the message view inside the toast's own view, so the toast must
        // carry a view that holds R.id.message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(activity.getString(R.string.toast_time_not_correct), message.getText().toString());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }
}
