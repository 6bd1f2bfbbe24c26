package app.billing;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.m;

import java.util.ArrayList;

public final class InAppQueryListener implements m {

    public final PurchaseRestoreTask billing;

    public InAppQueryListener(PurchaseRestoreTask billing) {
        this.billing = billing;
    }

    @Override
    public void a(final f_2 result, ArrayList purchaseList) {
        int codeResult = result.a_4;
        purchaseList.size();
        // The list is replaced while holding its monitor. Readers holding the same lock see either
        // the old contents or the new ones.
        synchronized (billing.owner.pendingRequests) {
            billing.owner.pendingRequests.clear();
            billing.owner.pendingRequests.addAll(purchaseList);
        }
        // The activity is notified only after the cache holds the new list.
        billing.activity.a(result, purchaseList);
    }


}
