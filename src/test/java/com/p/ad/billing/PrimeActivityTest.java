/*
 * Exercises the Prime purchase screen while no billing store is reachable. The launcher helper
 * routes to the screen by intent action, and with no offers the empty state shows. Restore finds
 * no purchases. An offer whose purchase cannot start shows a failure dialog, and a purchase whose
 * signature does not verify is discarded. Callbacks are fed straight into the activity and its
 * billingManager, and the main looper is idled after each so posted UI work runs before the
 * asserts. Every case ends with the user still not Prime.
 */
package com.p.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.liveeffectlib.preview.PreviewActivity;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.launcher.util.LauncherUtils;

/** The Prime screen behind the store, which cannot be reached here: Prime stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {

    /**
     * Response code 0 is the billing library's OK code, so callbacks given this result take their
     * success path.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();

    private PrimeActivity open() {
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Idling lets work that setup posted to the main thread finish before a test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPrimeWallpaperOpensThePrimeScreenByItsAction() {
        // The preview is built but not set up, because only a context that can start activities is
        // needed.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).get();
        assertTrue(LauncherUtils.startPrimeActivity(preview));
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.x.live.billing.PrimeActivity", started.getAction());
        // Resolving through the package manager proves that the manifest maps this action to
        // PrimeActivity, not just that the action string is set.
        assertEquals(PrimeActivity.class.getName(),
                preview.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void withoutTheStoreNoOfferIsListedAndRestoreFindsNothing() {
        PrimeActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.primeEmpty.getVisibility());
        assertEquals(0, activity.binding.primeList.getAdapter().getItemCount());

        activity.binding.primeRestore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.billingManager.purchases.isEmpty());
        assertFalse(OsUtil.isPrimeUser(activity));
    }

    @Test
    public void aPurchaseThatCannotStartShowsTheFailure() throws Exception {
        PrimeActivity activity = open();
        SkuDetails details = new SkuDetails("{\"productId\":\"prime_yearly\",\"type\":\"subs\","
                + "\"title\":\"Prime (year)\",\"price\":\"9.99\"}");
        // Handing the query callback one subscription SKU must hide the empty view and produce a
        // single row titled from the SKU.
        activity.onPurchasesQueried(OK, Collections.singletonList(details));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.primeEmpty.getVisibility());
        // RecyclerView creates no rows until it is measured and laid out, so getChildAt(0) depends
        // on these two calls.
        activity.binding.primeList.measure(0, 0);
        activity.binding.primeList.layout(0, 0, 1000, 1000);
        View row = activity.binding.primeList.getChildAt(0);
        assertEquals("Prime (year)", ((TextView) row.findViewById(R.id.prime_item_title)).getText().toString());

        row.performClick();
        // The pending flag is set at once on click. The failure only arrives after the looper
        // runs, and it clears the flag again.
        assertTrue(activity.isPurchasePending());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.prime_fail_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isPurchasePending());
        assertFalse(OsUtil.isPrimeUser(activity));
    }

    @Test
    public void aPurchaseWithABadSignatureIsDropped() throws Exception {
        PrimeActivity activity = open();
        // Only the signature is meant to fail here. The purchase must not reach purchases, Prime
        // must stay unset and the screen must stay open.
        Purchase purchase = new Purchase("{\"productId\":\"prime_lifetime\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        // onPurchasesUpdated is called directly, just as the billing client would call it after a
        // purchase flow.
        activity.billingManager.onPurchasesUpdated(OK, new ArrayList<>(Collections.singletonList(purchase)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.billingManager.purchases.isEmpty());
        assertFalse(OsUtil.isPrimeUser(activity));
        assertFalse(activity.isFinishing());
    }
}
