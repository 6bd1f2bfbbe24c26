/*
 * Renders CornerStyleActivity's decor view into a bitmap and checks that the corner preview paints
 * black at all four screen corners, leaves the middle of the bottom edge unpainted and spans the
 * full width. It then taps the save button through the preview lying over it, and checks that the
 * activity finishes and stores the round style in preferences.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The style screen's preview draws the corners at the screen's four corners, as the overlay will. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CornerStylePreviewTest {

    /**
     * Draws the whole view tree into an ARGB bitmap the size of the decor view; under the native
     * graphics mode set on the class, those pixels are really painted and can be read back.
     */
    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tap(View root, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Aims at the target's center in window coordinates, and the events go to the root so they
        // pass through every view on top, as a real touch would.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up at the same point 10 ms after the down counts as a click, and idling the looper
        // then runs the posted click handler.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void allFourCornersAreAtTheScreensCornersAndTapsReachTheScreen() {
        CornerStyleActivity activity = Robolectric.buildActivity(CornerStyleActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        Bitmap screen = draw(root);
        int w = screen.getWidth();
        int h = screen.getHeight();
        // the corner pieces (black by default) at the four screen corners, not halfway down
        assertEquals(Color.BLACK, screen.getPixel(1, 1));
        assertEquals(Color.BLACK, screen.getPixel(w - 2, 1));
        assertEquals(Color.BLACK, screen.getPixel(1, h - 2));
        assertEquals(Color.BLACK, screen.getPixel(w - 2, h - 2));
        // The middle of the bottom edge must not be black, which shows the pieces sit at the
        // corners rather than forming a full band.
        assertNotEquals(Color.BLACK, screen.getPixel(w / 2, h - 2));
        assertEquals(w, activity.cornerPreview.getWidth());

        // the preview lies over the screen, but lets taps through to the save button
        tap(root, activity.findViewById(R.id.btn_style_save));
        // The save tap reached its button despite the preview on top, so the activity finishes and
        // the chosen style is stored.
        assertTrue(activity.isFinishing());
        assertEquals(R.drawable.corner_style_round,
                PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_style_selected", 0));
    }
}
