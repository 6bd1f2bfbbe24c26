package app.billing;

import android.content.Intent;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The billing kind of ThemeProviderHelper: the setup listener that BillingManager.startConnection
 * hands to the billing client, holding the action to run once connected. ThemeProviderHelper
 * serves other programs (provider client, event queue, triangulation, image roles) and stays out
 * of the build until they exist.
 */
public final class BillingThemeProviderHelper implements BillingClientStateListener {

    public final Object primary;
    public final Object secondary;

    public BillingThemeProviderHelper(BillingManager manager, Runnable runnable) {
        this.primary = runnable;
        this.secondary = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        handlePurchaseResult(result);
    }

    @Override
    public void onBillingServiceDisconnected() {
        ((BillingManager) this.secondary).connected = false;
    }

    public void handlePurchaseResult(BillingResult result) {
        int responseCode = result.getResponseCode();
        Runnable runnable = (Runnable) this.primary;
        BillingManager billingManager = (BillingManager) this.secondary;
        // Code 0 marks the manager connected and runs the pending action.
        if (responseCode == 0) {
            billingManager.connected = true;
            runnable.run();
        } else if (runnable instanceof PurchaseTask) {
            // For a PurchaseTask with an attached activity, a failed setup sends the fail
            // broadcast, limited to this package by setPackage.
            if (billingManager.activity != null) {
                Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("com.welrovan.plauncher");
                billingManager.activity.sendBroadcast(intent);
            }
        }
    }
}
