/*
 * Robolectric tests that feed synthetic one- and two-finger MotionEvents straight into the
 * launcher's workspace and check what the configured gestures and swipes do. setUp clears the
 * first-run flag before building the Launcher and resets the event clock. touch builds each event
 * from coordinate pairs and advances the shared time field, so the events within one test carry
 * increasing times. Each test chooses its gesture actions by writing preference values before the
 * touches.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.p.launcher.folder.FolderIcon;
import com.p.launcher.setting.LauncherPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Gestures and page turns driven by touch events on the launcher's workspace. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceGestureTest {

    SharedPreferences prefs;
    Launcher launcher;
    /**
     * Event clock shared by every touch call in a test; each call advances it by 10 ms.
     */
    long time;

    @Before
    public void setUp() {
        prefs = LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is stored before the Launcher below is built
        // and the guide is not started.
        prefs.edit().putBoolean("pref_first_run_welcome", false).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        time = SystemClock.uptimeMillis();
    }

    /** One event of one or two fingers at (x, y) pairs. */
    private void touch(int action, float... xy) {
        // Coordinates come in x, y pairs, so four floats describe two pointers. An odd trailing
        // value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow index order, 0 for the first finger and 1 for the second,
            // matching the pointer index encoded in SECOND_DOWN and SECOND_UP.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // Worked example: if time was 1000, the event gets downTime 1000 and eventTime 1010, and
        // the next call gives 1010 and 1020.
        time += 10;
        // obtain hands out a pooled event, so it is recycled once the workspace has handled it
        // synchronously.
        MotionEvent ev = MotionEvent.obtain(time - 10, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        launcher.mWorkspace.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * Worked number: ACTION_POINTER_DOWN is 5 and ACTION_POINTER_INDEX_SHIFT is 8, so SECOND_DOWN
     * is 5 | 256 = 261, a pointer-down for index 1, the second finger. SECOND_UP does the same
     * with ACTION_POINTER_UP (6), giving 262.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void aSwipeToOverviewStaysInOverview() {
        // A single finger drags 300 px upward over four events with this swipe-up value stored.
        // After the looper runs any posted work, the workspace must be in overview mode.
        prefs.edit().putString("pref_gesture_swipe_up", "9").commit();
        touch(MotionEvent.ACTION_DOWN, 100, 400);
        touch(MotionEvent.ACTION_MOVE, 100, 300);
        touch(MotionEvent.ACTION_MOVE, 100, 200);
        touch(MotionEvent.ACTION_UP, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.mWorkspace.overviewMode);
    }

    /** A sideways swipe turns the page (the dock stays); the folder made on a full page opens there. */
    @Test
    public void aSidewaysSwipeTurnsToTheNextPageWhereTheNewFolderOpens() {
        // Long-pressing the current page opens a dialog whose first item starts an app picker for
        // result. Returning two apps creates a folder, which the test expects as the last child of
        // page 1.
        assertTrue(launcher.mWorkspace.getCurrentPage().performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        ArrayList<ComponentName> apps = new ArrayList<>(Arrays.asList(
                new ComponentName("com.example.a", "com.example.a.Main"), new ComponentName("com.example.b", "com.example.b.Main")));
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_selected", apps));
        CellLayout second = launcher.mWorkspace.pages.get(1);
        FolderIcon folder = (FolderIcon) second.getChildAt(second.getChildCount() - 1);

        // Each swipe runs at y = 400 from one end to the other through the midpoint 175: leftward,
        // rightward, then leftward again. The net result is one page forward, which the assertions
        // check as page 1 shown, page 0 gone and the four dock children still visible.
        for (float[] swipe : new float[][] {{300, 50}, {50, 300}, {300, 50}}) {
            touch(MotionEvent.ACTION_DOWN, swipe[0], 400);
            touch(MotionEvent.ACTION_MOVE, (swipe[0] + swipe[1]) / 2, 400);
            touch(MotionEvent.ACTION_UP, swipe[1], 400);
        }
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, launcher.mWorkspace.pages.get(0).getVisibility());
        assertEquals(4, launcher.dock.getChildCount());
        assertEquals(View.VISIBLE, launcher.dock.getVisibility());
        // Opening the folder must keep page 1 on screen rather than switch back to page 0.
        folder.performClick();
        assertSame(folder, launcher.mWorkspace.openFolder);
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void aTwoFingerSwipeAfterAPinchStillRuns() {
        // Both gestures get values. The pinch must end without showing the apps view, and the
        // two-finger swipe after it must still be recognised.
        prefs.edit().putString("pref_gesture_pinch_in", "6").putString("pref_gesture_two_fingers_up", "5").commit();
        touch(MotionEvent.ACTION_DOWN, 20, 300);
        touch(SECOND_DOWN, 20, 300, 300, 300);
        // Worked numbers: the first finger moves from x = 20 to 120 and the second from 300 to
        // 200. Their distance shrinks from 280 px to 80 px in five 20 px steps per finger, a pinch
        // inward.
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, 20 + 20 * step, 300, 300 - 20 * step, 300);
        }
        // The second finger lifts first, so the pinch ends with SECOND_UP and then a plain
        // ACTION_UP for the remaining finger.
        touch(SECOND_UP, 120, 300, 200, 300);
        touch(MotionEvent.ACTION_UP, 120, 300);
        assertEquals(View.GONE, launcher.appsView.getVisibility());

        touch(MotionEvent.ACTION_DOWN, 100, 400);
        touch(SECOND_DOWN, 100, 400, 220, 400);
        // Both fingers rise together by 60 px per step, from y = 400 to 100. No up event is sent,
        // so the apps view must already be visible during the move.
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, 100, 400 - 60 * step, 220, 400 - 60 * step);
        }
        assertEquals(View.VISIBLE, launcher.appsView.getVisibility());
    }
}
