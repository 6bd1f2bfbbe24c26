package app.billing;

import com.android.billingclient.api.QueryPurchasesParams;
import com.p.ad.billing.PrimeActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The billing kinds of app.animation.TaskRunnable: 6 queries the purchases of a BillingManager, 7
 * logs a purchase flow that is still pending on a PrimeActivity. TaskRunnable serves a dozen
 * screens of other programs and stays out of the build until they exist.
 */
public final class BillingTaskRunnable implements Runnable {
    public final Object target;
    public final int type;

    public BillingTaskRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 6:
                BillingManager billingManager = (BillingManager) this.target;
                // Nothing is queried until billingClient exists. The "inapp" query always follows;
                // the "subs" query runs only when "subscriptions" reports code 0.
                if (billingManager.billingClient != null) {
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType("inapp").build();
                    billingManager.billingClient.queryPurchasesAsync(params,
                            new BillingResultDispatcher(this, 13));
                    if (billingManager.billingClient.isFeatureSupported("subscriptions")
                            .getResponseCode() == 0) {
                        QueryPurchasesParams paramsSubs = QueryPurchasesParams.newBuilder()
                                .setProductType("subs").build();
                        billingManager.billingClient.queryPurchasesAsync(paramsSubs,
                                new BillingResultDispatcher(this, 13));
                    }
                }
                return;
            default:
                PrimeActivity primeActivity = (PrimeActivity) this.target;
                // The timeout event is logged only if the purchase is still pending when this
                // runs.
                if (primeActivity.isPurchasePending()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                }
        }
    }
}
