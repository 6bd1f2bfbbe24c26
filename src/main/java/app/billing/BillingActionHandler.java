package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsHolder;
import util.Preconditions;

/**
 * The billing kind of app.animation.ActionHandler (9): the product details a PurchaseTask asked
 * for, turned into a purchase flow with the task's flow builder. ActionHandler serves other
 * programs and stays out of the build until they exist.
 */
public final class BillingActionHandler implements ProductDetailsResponseListener {

    public final int kind;
    public Object first;
    public Object second;

    public BillingActionHandler(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int responseCode = billingResult.getResponseCode();
        productDetailsList.size();
        boolean empty = productDetailsList.isEmpty();
        PurchaseTask purchaseTask = (PurchaseTask) this.second;
        if (!empty) {
            ProductDetails productDetails = productDetailsList.get(0);
            ArrayList paramsList = new ArrayList<>();
            PrefsHolder paramsBuilder = new PrefsHolder();
            paramsBuilder.setDetails(productDetails);
            // Subscriptions take the first offer's token. An empty token throws instead of
            // launching.
            if (TextUtils.equals("subs", productDetails.getProductType())) {
                List<ProductDetails.SubscriptionOfferDetails> offers =
                        productDetails.getSubscriptionOfferDetails();
                if (Preconditions.isNotEmpty(offers)) {
                    String offerToken = offers.get(0).getOfferToken();
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.data = offerToken;
                }
            }
            paramsList.add(paramsBuilder.build());
            BillingFlowParams.Builder purchaseState = (BillingFlowParams.Builder) this.first;
            purchaseState.setProductDetailsParamsList(new ArrayList<>(paramsList));
            BillingManager manager = purchaseTask.owner;
            if (manager.billingClient.launchBillingFlow(manager.activity, purchaseState.build())
                    .getResponseCode() != 0) {
                Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                        .setPackage("com.welrovan.plauncher");
                purchaseTask.owner.activity.sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                    .setPackage("com.welrovan.plauncher");
            purchaseTask.owner.activity.sendBroadcast(intent);
        }
    }
}
