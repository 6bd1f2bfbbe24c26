package app.billing;

import app.adview.FrameViewAdapter;
import app.animation.ActionDispatcher;

import com.android.billingclient.api.p_2;
import com.p.ad.billing.PrimeActivity;

import java.util.ArrayList;

/**
 * Requests details for the given in-app and subscription ids. The listeners store the replies in
 * the owner's pendingRequests and pendingAcks.
 */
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
        // An empty id list skips the request, and the cached list is left as it was.
        if (!inAppSkus.isEmpty()) {
            ArrayList itemList = new ArrayList<>();
            for (int i = 0; i < inAppSkus.size(); i++) {
                p_2 product = new p_2(0);
                // Each id becomes one product of type "inapp". The item order follows inAppSkus.
                product.c = "inapp";
                product.b = inAppSkus.get(i);
                itemList.add(product.a());
            }
            ActionDispatcher listHolder = new ActionDispatcher(5);
            listHolder.setList(itemList);
            FrameViewAdapter params = new FrameViewAdapter(listHolder);
            owner.billingClient.d(params, new InAppQueryListener(this));
        }
        // Subscriptions are requested only when billingClient.a("subscriptions") reports code 0.
        if (!subSkus.isEmpty() && owner.billingClient.a("subscriptions").a_4 == 0) {
            ArrayList itemList = new ArrayList<>();
            for (int i = 0; i < subSkus.size(); i++) {
                p_2 product = new p_2(0);
                // Same build as above, with type "subs".
                product.c = "subs";
                product.b = subSkus.get(i);
                itemList.add(product.a());
            }
            ActionDispatcher listHolder = new ActionDispatcher(5);
            listHolder.setList(itemList);
            FrameViewAdapter params = new FrameViewAdapter(listHolder);
            owner.billingClient.d(params, new SubsQueryListener(this));
        }
    }
}
