package app.billing;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.r_2;

import app.hotword.HotWordStorage;
import app.check.WallpaperCheckCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Connects to the billing service on construction, verifies each purchase, acknowledges completed
 * unacknowledged ones and reports the accumulated list to the listener.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    public final BillingListener listener;
    public final AppCompatActivity activity;

    public final ArrayList pendingRequests = new ArrayList<>();
    public final ArrayList pendingAcks = new ArrayList<>();
    public final ArrayList pendingConsumes = new ArrayList<>();
    public final ArrayList pendingSkus = new ArrayList<>();
    public final ArrayList purchases = new ArrayList<>();

    public boolean connected;
    public BillingClient billingClient;

    public BillingManager(AppCompatActivity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;

        billingClient = BillingClient.newBuilder(activity).setListener(this)
                .enablePendingPurchases().build();
        // Setup starts at once, so billingClient must be assigned before this call.
        startConnection(new r_2(this, 10));
    }

    /**
     * Drops results once endConnection has nulled billingClient, and any result whose response
     * code is nonzero, so the listener is not called for them.
     */
    public static void handlePurchases(BillingManager manager,
                                       BillingResult result, List list) {
        if (manager.billingClient == null) {
            return;
        }

        int i = result.getResponseCode();
        if (i != 0) {
            return;
        }

        manager.processPurchases(result, list);
    }

    /** Purchases the store reports after a purchase flow take the same path as queried ones. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        handlePurchases(this, result, list);
    }

    /**
     * Does nothing unless the client is ready; in that case billingClient stays set.
     */
    public final void endConnection() {
        BillingClient client = billingClient;
        if (client != null && client.isReady()) {
            client.endConnection();
            // After this, handlePurchases ignores results and processPurchases skips
            // acknowledging. startConnection must not be called, as it dereferences billingClient
            // without a check.
            billingClient = null;
        }
    }

    /**
     * Appends verified purchases to the shared list and notifies the listener with the whole list,
     * even when the incoming list is null or empty. A nonzero response code returns without
     * notifying.
     */
    public final void processPurchases(BillingResult result,
                                       List purchases) {
        if (result.getResponseCode() != 0) {
            return;
        }

        ArrayList livePurchases = this.purchases;
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                boolean isValid;
                try {
                    // A validation IOException counts as invalid; invalid purchases are neither
                    // acknowledged nor reported.
                    isValid = HotWordStorage.verifyPurchase(purchase.getOriginalJson(),
                            purchase.getSignature());
                } catch (IOException e) {
                    Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                    isValid = false;
                }

                if (!isValid) {
                    purchase.toString();
                    continue;
                }

                // Missing keys default to not pending and already acknowledged, so such a purchase
                // is reported but never acknowledged.
                // acknowledge only completed (not pending), unacknowledged purchases
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !purchase.isAcknowledged()) {
                    // With neither key present the token is "", not null; the isEmpty check below
                    // is what rejects that case.
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    BillingClient client = billingClient;
                    // Acknowledgement runs only while a client exists; the client itself rejects
                    // it while not ready, and the purchase is still reported.
                    if (client != null && !TextUtils.isEmpty(purchaseToken)) {
                        WallpaperCheckCallback ackListener = new WallpaperCheckCallback(10);
                        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build(), ackListener);
                    }
                }

                // Added whether or not acknowledgement was started or succeeded.
                purchase.toString();
                livePurchases.add(purchase);
            }
        }

        listener.onPurchasesUpdated(livePurchases);
    }

    /**
     * Every path reports once through onBillingSetupFinished, also a successful bind, whose
     * result arrives later through the service connection.
     */
    public final void startConnection(Runnable runnable) {
        billingClient.startConnection(new app.theme.ThemeProviderHelper(this, runnable));
    }
}
