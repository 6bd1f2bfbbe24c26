package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.p.ad.billing.PrimeActivity;

import java.util.List;

import util.Preconditions;

/**
 * The billing kinds of app.animation.ResultDispatcher: 12 the subscription details a MultiTask
 * asked for (cached on its BillingManager and shown by its PrimeActivity), 13 the purchases a
 * BillingTaskRunnable queried, any other kind the details a PurchaseTask asked for before starting
 * its flow. ResultDispatcher serves other programs and stays out of the build until they exist.
 */
public final class BillingResultDispatcher implements SkuDetailsResponseListener,
        PurchasesResponseListener {
    public final Object target;
    public final int kind;

    public BillingResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        switch (kind) {
            case 12: {
                MultiTask task = (MultiTask) target;
                ((PrimeActivity) task.arg4).onPurchasesQueried(result, list);
                if (Preconditions.isNotEmpty(list)) {
                    BillingManager manager = (BillingManager) task.arg2;
                    // MultiTask asks for "subs" only, so the list always goes to pendingSkus.
                    synchronized (manager.pendingSkus) {
                        manager.pendingSkus.clear();
                        manager.pendingSkus.addAll(list);
                    }
                }
                return;
            }
            default: {
                int responseCode = result.getResponseCode();
                PurchaseTask task = (PurchaseTask) target;
                // A purchase flow is launched only for a successful query whose first entry
                // matches the task's SKU. A mismatch, an empty list or a failed launch all end in
                // the fail broadcast.
                if (responseCode == 0 && list != null && list.size() > 0) {
                    SkuDetails details = list.get(0);
                    if (TextUtils.equals(task.sku, details.getSku())) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(details).build();
                        BillingManager owner = task.owner;
                        // A response code of 0 means the flow started, and then no failure is
                        // broadcast.
                        if (owner.billingClient.launchBillingFlow(owner.activity, flowParams)
                                .getResponseCode() == 0) {
                            return;
                        }
                    }
                }
                // setPackage limits delivery of the broadcast to this app's own package.
                Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                        .setPackage("com.welrovan.plauncher");
                task.owner.activity.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
        // target is a BillingTaskRunnable whose own target must be the BillingManager.
        BillingManager.handlePurchases(
                (BillingManager) ((BillingTaskRunnable) target).target, result, list);
    }
}
