/*
 * Checks that PrefsManager.getInstance returns one shared object and that the default file name is
 * the package name plus _preferences. It also checks that async put and remove calls are queued on
 * the manager's handler and reach their SharedPreferences files once that handler's looper is
 * idled.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Writes made on the main thread go through the worker and land in the named file. */
@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    @Test
    public void asyncWritesLandInTheFile() {
        Context app = RuntimeEnvironment.getApplication();
        PrefsManager prefs = PrefsManager.getInstance(app);
        assertSame(prefs, PrefsManager.getInstance(app));
        String name = PrefsManager.getPrefsName(app);
        assertEquals(app.getPackageName() + "_preferences", name);

        prefs.putStringAsync(name, "gone", "x");
        // Idling after the first write stores gone before the later remove is queued.
        shadowOf(((Handler) prefs.handler).getLooper()).idle();
        // putIntAsync takes its value first, while the string and boolean puts take the value
        // last.
        prefs.putIntAsync(3, name, "count");
        prefs.putStringAsync(name, "title", "home");
        // A different file name writes to a separate preferences file.
        prefs.putBooleanAsync("other_file", "shown", true);
        prefs.removeKeyAsync(name, "gone");
        shadowOf(((Handler) prefs.handler).getLooper()).idle();

        SharedPreferences file = app.getSharedPreferences(name, Context.MODE_PRIVATE);
        assertEquals(3, file.getInt("count", 0));
        assertEquals("home", file.getString("title", null));
        // getInt reads back through the manager, with 0 as its default.
        assertEquals(3, prefs.getInt(0, name, "count"));
        assertEquals(true, app.getSharedPreferences("other_file", 0).getBoolean("shown", false));
        assertFalse(file.contains("gone"));
    }
}
