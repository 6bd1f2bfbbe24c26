/*
 * Checks the two exits of the Prime upsell dialog. Upgrade starts PrimeActivity and lets the
 * dialog appear again. Later, with the check box ticked, stores a flag that makes the next dialog
 * finish at once. Each test starts from a reset PrefsManager, so one test's flag cannot carry into
 * the next.
 */
package com.p.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;

import com.welrovan.plauncher.R;

import app.prefs.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Prime upsell dialog and its "don't show again". */
@RunWith(RobolectricTestRunner.class)
public class UpgradePrimeDialogActivityTest {

    @Before
    public void freshPrefs() {
        // the store keeps the preference files of the first app it served
        PrefsManager.Companion.setInstance(null);
    }

    @Test
    public void upgradeOpensThePrimeScreenAndTheDialogComesAgain() {
        UpgradePrimeDialogActivity dialog = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        dialog.findViewById(R.id.prime_upgrade).performClick();
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(PrimeActivity.class.getName(), started.getComponent().getClassName());

        // A second dialog built after upgrade stays open, which shows that upgrade did not store
        // the don't-show flag.
        UpgradePrimeDialogActivity again = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        assertFalse(again.isFinishing());
    }

    @Test
    public void laterWithDontShowAgainIsRemembered() {
        UpgradePrimeDialogActivity dialog = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        dialog.checkBox.setChecked(true);
        dialog.findViewById(R.id.prime_later).performClick();
        // The preference write goes through PrefsManager's handler. Idling that handler's looper
        // flushes it before the next dialog reads the flag.
        shadowOf(((Handler) PrefsManager.getInstance(dialog).handler).getLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());

        UpgradePrimeDialogActivity again = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        // The new dialog finds the stored flag during setup and finishes itself.
        assertTrue(again.isFinishing());
    }
}
