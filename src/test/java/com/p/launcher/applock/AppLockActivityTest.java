/*
 * Robolectric tests of how AppLockActivity opens, which depends on whether an unlock pattern is
 * stored in LauncherPrefs. Without one, the activity shows an AlertDialog whose cancel button
 * closes it. With one, it starts UnlockPatternActivity for result and shows its app list only
 * after a RESULT_OK answer. The last test recreates the activity after unlocking to check that the
 * new instance rebuilds the list.
 */
package com.p.launcher.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {

    @Test
    public void withoutAPatternCancelClosesTheAppLock() {
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idled so any work the click posted to the main looper has run before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAPatternItAsksForIt() {
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(UnlockPatternActivity.PREF_UNLOCK_PATTERN, "1235").commit();
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        // The request code must equal AppLockActivity.requestCode so the activity's result
        // handling recognises the answer.
        ShadowActivity.IntentForResult unlock = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(AppLockActivity.requestCode, unlock.requestCode);
    }

    /** Once unlocked, the app list comes back when the screen is recreated, e.g. on rotation. */
    @Test
    public void unlockedListSurvivesRecreation() {
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(UnlockPatternActivity.PREF_UNLOCK_PATTERN, "1235").commit();
        ActivityController<AppLockActivity> controller = Robolectric.buildActivity(AppLockActivity.class).setup();
        ShadowActivity.IntentForResult unlock = shadowOf(controller.get()).getNextStartedActivityForResult();
        // A RESULT_OK answer with no data unlocks, and the list view exists only after that.
        shadowOf(controller.get()).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertNotNull(controller.get().listView);

        // recreate() destroys and rebuilds the activity as a configuration change would, so
        // controller.get() now returns a new instance that must restore the unlocked state itself.
        controller.recreate();
        AppLockActivity again = controller.get();
        assertNotNull(again.listView);
        // The list must be the content view's first child, so it is shown on screen and not merely
        // created.
        assertSame(again.listView, ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
    }
}
