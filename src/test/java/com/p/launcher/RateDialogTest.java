/*
 * Robolectric test that sends the launcher's rate broadcast and drives the AlertDialog it shows.
 * The positive button must open this app's store page, stamp AnalyticsHelper.lastRateTime and
 * dismiss the dialog.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import helper.AnalyticsHelper;

/** The launcher's "rate for free Prime" prompt on action_show_rate_dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void thePromptOpensTheStorePageAndStampsTheRating() {
        // The static stamp outlives single tests in the same JVM, so zeroing it first lets the
        // later > 0 check prove this click wrote it.
        AnalyticsHelper.lastRateTime = 0L;
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // setPackage limits delivery to this app's receivers, and the idle that follows lets the
        // receiver run and show the dialog.
        launcher.sendBroadcast(new Intent("action_show_rate_dialog").setPackage(launcher.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The launcher may have started other activities during setup, so the loop skips intents
        // until it reaches the ACTION_VIEW one. If there is none, next ends null and the assertion
        // below fails with a NullPointerException.
        while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals("market://details?id=" + launcher.getPackageName(), next.getDataString());
        assertTrue(AnalyticsHelper.lastRateTime > 0);
        assertTrue(!dialog.isShowing());
    }
}
