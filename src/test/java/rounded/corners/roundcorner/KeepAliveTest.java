/*
 * Drives MainActivity under Robolectric with overlay permission granted. With the switch on, a
 * screen-off broadcast must start OnePixelActivity, whose window is one pixel wide, and a
 * screen-on broadcast must then move that activity's task to the back. Once the switch is off,
 * screen-off must start nothing. Every broadcast goes through the screen helper, which drains the
 * main looper so receivers run before each assertion.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import rounded.corners.roundcorner.protectprocess.OnePixelActivity;

/** While the corner overlay is on, a one-pixel window keeps the process up over screen-off. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric queues broadcast delivery on the main looper, so without the idle call no
     * registered receiver would have run when the next assertion reads the started activities.
     */
    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffStartsThePixelAndScreenOnSendsItBack() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.enableSwitch.setChecked(true);

        screen(Intent.ACTION_SCREEN_OFF);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePixelActivity.class.getName(), started.getComponent().getClassName());

        // The pixel activity is built from the captured intent, so it starts exactly as the app
        // asked.
        OnePixelActivity pixel = Robolectric.buildActivity(OnePixelActivity.class, started).setup().get();
        assertEquals(1, pixel.getWindow().getAttributes().width);
        // This is checked before screen-on, so the later assertion proves that the screen-on
        // broadcast moved the task back, not setup.
        assertFalse(shadowOf(pixel).isTaskMovedToBack());
        screen(Intent.ACTION_SCREEN_ON);
        assertTrue(shadowOf(pixel).isTaskMovedToBack());

        // with the overlay off, the screen going off starts nothing
        activity.enableSwitch.setChecked(false);
        screen(Intent.ACTION_SCREEN_OFF);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
