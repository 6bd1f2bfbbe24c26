package com.p.launcher.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {

    @Test
    public void withoutAPatternCancelClosesTheAppLock() {
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAPatternItAsksForIt() {
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(UnlockPatternActivity.PREF_UNLOCK_PATTERN, "1235").commit();
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        ShadowActivity.IntentForResult unlock = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(AppLockActivity.requestCode, unlock.requestCode);
    }
}
