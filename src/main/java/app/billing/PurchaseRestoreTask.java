/*
 * Starts the asynchronous product detail queries that refill the owner's caches. In-app IDs go out
 * as one "inapp" query answered by InAppQueryListener, which replaces owner.pendingRequests.
 * Subscription IDs go out as one "subs" query answered by SubsQueryListener, which replaces
 * owner.pendingAcks. Each listener also passes its result to the activity, so with both lists
 * non-empty the activity gets two separate callbacks, in whatever order they complete. An empty ID
 * list sends no query and leaves that cache untouched.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.p.ad.billing.PrimeActivity;

import java.util.ArrayList;

public final class PurchaseRestoreTask implements Runnable {

    public final BillingManager owner;
    public final ArrayList<String> inAppSkus;
    public final ArrayList<String> subSkus;

    public final PrimeActivity activity;


    public PurchaseRestoreTask(BillingManager owner, ArrayList<String> inAppSkus, PrimeActivity activity,
                                ArrayList<String> subSkus) {
        this.owner = owner;
        this.inAppSkus = inAppSkus;
        this.activity = activity;
        this.subSkus = subSkus;
    }

    @Override
    public void run() {
        // Each ID becomes one Product entry, and the whole list goes out in a single request
        // rather than one request per ID.
        if (!inAppSkus.isEmpty()) {
            ArrayList itemList = new ArrayList<>();
            for (int i = 0; i < inAppSkus.size(); i++) {
                QueryProductDetailsParams.Product.Builder product =
                        QueryProductDetailsParams.Product.newBuilder();
                product.setProductType("inapp");
                product.setProductId(inAppSkus.get(i));
                itemList.add(product.build());
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(itemList).build();
            owner.billingClient.queryProductDetailsAsync(params, new InAppQueryListener(this));
        }
        // Subscriptions are requested only when "subscriptions" is supported (code 0).
        if (!subSkus.isEmpty() && owner.billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0) {
            ArrayList itemList = new ArrayList<>();
            for (int i = 0; i < subSkus.size(); i++) {
                QueryProductDetailsParams.Product.Builder product =
                        QueryProductDetailsParams.Product.newBuilder();
                product.setProductType("subs");
                product.setProductId(subSkus.get(i));
                itemList.add(product.build());
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(itemList).build();
            owner.billingClient.queryProductDetailsAsync(params, new SubsQueryListener(this));
        }
    }
}
