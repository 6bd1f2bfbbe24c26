/*
 * Receives the answer to the in-app product details query started by PurchaseRestoreTask. It
 * replaces the owner's pendingRequests cache with the returned products and then forwards the
 * result to the task's activity.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class InAppQueryListener implements ProductDetailsResponseListener {

    public final PurchaseRestoreTask billing;

    public InAppQueryListener(PurchaseRestoreTask billing) {
        this.billing = billing;
    }

    @Override
    public void onProductDetailsResponse(final BillingResult result, List<ProductDetails> purchaseList) {
        int codeResult = result.getResponseCode();
        purchaseList.size();
        // The list's own monitor guards the replacement. Clear followed by addAll replaces the
        // whole cache even when the response code is not OK, so an empty answer leaves the cache
        // empty.
        synchronized (billing.owner.pendingRequests) {
            billing.owner.pendingRequests.clear();
            billing.owner.pendingRequests.addAll(purchaseList);
        }
        billing.activity.onPurchasesQueried(result, purchaseList);
    }


}
