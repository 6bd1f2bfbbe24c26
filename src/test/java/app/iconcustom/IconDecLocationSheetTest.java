/*
 * Robolectric test that shows the placement sheet for one decoration type. It checks which rows
 * the sheet hides and how the offset bar's progress maps to the scale passed to a listener and to
 * the percentage label.
 */
package app.iconcustom;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The icon decoration placement sheet. */
@RunWith(RobolectricTestRunner.class)
public class IconDecLocationSheetTest {

    /**
     * Records each scale callback as text so the test can compare the latest one with an exact
     * string.
     */
    static class Recorder implements IconDecorationListener {
        final List<String> changes = new ArrayList<>();

        @Override
        public void onScaleChanged(float scale) {
            changes.add("scale " + scale);
        }

    }

    private static IconDecLocationSheet show(int type, Recorder recorder) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IconDecLocationSheet sheet = new IconDecLocationSheet();
        sheet.type = type;
        sheet.listener = recorder;
        // show() only queues a fragment transaction; idling the main looper runs it so that
        // binding is populated when the sheet is returned.
        sheet.show(activity.getSupportFragmentManager(), "IconEditBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** The shape's sheet (type 3) keeps only the scale row; its bar scales from 80%. */
    @Test
    public void shapeSheetShowsOnlyTheScaleBar() {
        Recorder recorder = new Recorder();
        IconDecLocationSheet sheet = show(3, recorder);
        assertEquals(View.GONE, sheet.binding.sizeSeekBar.getVisibility());
        assertEquals(View.GONE, sheet.binding.alphaSeekBar.getVisibility());
        // The expected values fit scale = 0.8 + progress / 100: progress 40 gives 0.8 + 0.40 =
        // 1.2, shown as 120%.
        sheet.binding.offsetSeekBar.setProgress(40);
        // Only the last recorded change is compared, so callbacks fired while the sheet was being
        // set up do not matter.
        assertEquals("scale 1.2", recorder.changes.get(recorder.changes.size() - 1));
        assertEquals("120%", sheet.binding.offsetValue.getText().toString());
    }
}
