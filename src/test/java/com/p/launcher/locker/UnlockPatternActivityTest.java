/*
 * Robolectric test of UnlockPatternActivity that feeds cells through onCell and checks them
 * against the pattern stored in LauncherPrefs.
 */
package com.p.launcher.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.p.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnlockPatternActivityTest {

    @Test
    public void aWrongPatternClearsTheEntryAndTheStoredOneUnlocks() {
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(UnlockPatternActivity.PREF_UNLOCK_PATTERN, "159").commit();
        UnlockPatternActivity activity = Robolectric.buildActivity(UnlockPatternActivity.class).setup().get();
        // The entry 1, 2, 3 differs from the stored "159". The activity must stay open with an
        // empty hint, and the next three cells must count as a fresh entry.
        activity.onCell(1);
        activity.onCell(2);
        activity.onCell(3);
        assertFalse(activity.isFinishing());
        assertEquals("", activity.hint.getText().toString());

        // Cells 1, 5, 9 match "159" exactly, so the activity finishes with RESULT_OK.
        activity.onCell(1);
        activity.onCell(5);
        activity.onCell(9);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
