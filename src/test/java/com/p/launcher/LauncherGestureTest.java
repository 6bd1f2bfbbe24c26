/*
 * Checks that gesture codes passed to LauncherUtils.startGestureAction open whatever the stored
 * gesture preferences name. Each test uses a Launcher built fresh in setUp after the first-run
 * welcome is marked done. The cases are gestures left at their defaults, gestures remapped through
 * preferences, hidden apps with and without the unlock pattern, and a real double tap through the
 * workspace's touch handling.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.launcher.util.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherGestureTest {

    SharedPreferences prefs;
    Launcher launcher;

    @Before
    public void setUp() {
        prefs = LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("pref_first_run_welcome", false).commit();
        // The Launcher is built after the prefs commit, so it starts with the welcome already
        // dismissed.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void gesturesOpenTheirTargets() {
        // swipe up: the apps view (default action 5)
        LauncherUtils.Companion.startGestureAction(3, launcher);
        assertEquals(View.VISIBLE, launcher.appsView.getVisibility());

        // pinch in: the gesture settings (default action 13)
        LauncherUtils.Companion.startGestureAction(5, launcher);
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The extra names which settings page to open, and the test expects the string exactly as
        // stored.
        assertEquals("gueture", settings.getStringExtra("fragment_title"));

        // double tap set to the default screen (action 6) from overview mode
        prefs.edit().putString("pref_gesture_desktop_double_tap", "6").commit();
        // Overview mode is entered and page 0 selected first, so the action has to leave overview
        // mode to show the default screen.
        launcher.showOverviewMode(false);
        launcher.mWorkspace.snapToPage(0);
        // Code 7 is the double tap, which now reads the action set just above.
        LauncherUtils.Companion.startGestureAction(7, launcher);
        assertEquals(View.VISIBLE, launcher.mWorkspace.getVisibility());
        assertEquals(false, launcher.mWorkspace.overviewMode);
    }

    @Test
    public void hiddenAppsOpenDirectlyOrAfterTheUnlockPattern() {
        // Swipe down (code 4) is remapped to action 1, which opens the hidden apps list directly.
        prefs.edit().putString("pref_gesture_swipe_down", "1").commit();
        LauncherUtils.Companion.startGestureAction(4, launcher);
        assertEquals(HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // With the hidden-app lock on and a pattern stored, the same gesture must ask for the
        // pattern first.
        prefs.edit().putBoolean("pref_common_lock_hidden_app", true)
                .putString(UnlockPatternActivity.PREF_UNLOCK_PATTERN, "2580").commit();
        LauncherUtils.Companion.startGestureAction(4, launcher);
        ShadowActivity.IntentForResult unlock = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(Launcher.REQUEST_UNLOCK_HIDDEN_APPS, unlock.requestCode);

        // An OK result for the unlock request then opens the hidden apps list.
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_OK, new Intent());
        assertEquals(HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, launcher.dragLayer.getVisibility());
    }

    @Test
    public void aDoubleTapOnTheWorkspaceRunsItsAction() {
        prefs.edit().putString("pref_gesture_desktop_double_tap", "5").commit();
        // Both taps share one base time, so they start exactly 100 ms apart, well inside Android's
        // default double-tap timeout, and each press lasts 20 ms.
        long t = android.os.SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            // Down and up land on the same point (100, 100), so no movement can be read as a
            // scroll.
            launcher.mWorkspace.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
            launcher.mWorkspace.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 20, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertEquals(View.VISIBLE, launcher.appsView.getVisibility());
    }
}
