/*
 * Handles the subscription product details answer started by PurchaseRestoreTask. It replaces the
 * owner's pendingAcks cache, which PurchaseTask searches for non-"inapp" IDs, and then passes the
 * result to the activity.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class SubsQueryListener implements ProductDetailsResponseListener {

    public final PurchaseRestoreTask billing;

    public SubsQueryListener(PurchaseRestoreTask billing) {
        this.billing = billing;
    }

    @Override
    public void onProductDetailsResponse(final BillingResult result, List<ProductDetails> purchaseList) {
        int codeResult = result.getResponseCode();
        purchaseList.size();
        // Clearing before adding, under the list's own lock, keeps products from an earlier query
        // from lingering; an empty answer empties the cache.
        synchronized (billing.owner.pendingAcks) {
            billing.owner.pendingAcks.clear();
            billing.owner.pendingAcks.addAll(purchaseList);
        }
        billing.activity.onPurchasesQueried(result, purchaseList);
    }
}
