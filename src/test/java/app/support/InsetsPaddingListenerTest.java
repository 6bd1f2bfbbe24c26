/*
 * Checks that InsetsPaddingListener turns window insets into view padding. One fixed set of
 * status-bar, cutout and navigation-bar insets is applied to a plain View twice: first with the
 * flag true, then with it false. The padding is read back after each call.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A view is padded out from under the bars; the bottom only when asked. */
@RunWith(RobolectricTestRunner.class)
public class InsetsPaddingListenerTest {
    /**
     * Builds new insets on each call: a 40 px status bar and a 60 px cutout at the top, and
     * navigation bars of 5 left, 7 right and 90 bottom.
     */
    private static WindowInsetsCompat insets() {
        return new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 40, 0, 0))
                .setInsets(WindowInsetsCompat.Type.displayCutout(), Insets.of(0, 60, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(5, 0, 7, 90))
                .build();
    }

    @Test
    public void padsTopBySideOfBarsAndBottomOnlyWhenAsked() {
        View view = new View(RuntimeEnvironment.getApplication());
        new InsetsPaddingListener(true).onApplyWindowInsets(view, insets());
        // 60 is the cutout's top inset rather than the status bar's 40, so the two top insets are
        // not summed to 100.
        assertEquals(60, view.getPaddingTop());
        assertEquals(5, view.getPaddingLeft());
        assertEquals(7, view.getPaddingRight());
        assertEquals(90, view.getPaddingBottom());

        // The same view is reused, so a bottom of 0 shows that the false flag resets the 90 set by
        // the first call.
        new InsetsPaddingListener(false).onApplyWindowInsets(view, insets());
        assertEquals(0, view.getPaddingBottom());
    }
}
