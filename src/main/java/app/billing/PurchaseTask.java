/*
 * Launches the purchase flow for one product ID and type, using the owner's cached details when it
 * can. When the product details feature check succeeds, it looks the ID up in pendingRequests for
 * "inapp" or in pendingAcks otherwise. When both of those caches are empty, it first queries
 * details for this one ID through ActionHandler. Without that feature it searches the SkuDetails
 * caches pendingSkus or pendingConsumes, and on a miss queries SKU details through
 * ResultDispatcher. In the product details branch, a missing ID or a non-zero launch code sends a
 * purchase-fail broadcast. In the SkuDetails branch only a non-zero launch code does.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import util.Preconditions;
import app.animation.ActionHandler;
import app.animation.ResultDispatcher;
import app.prefs.PrefsHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public final class PurchaseTask implements Runnable {

    public final BillingManager owner;
    public final String sku;
    public final String skuType;

    public PurchaseTask(BillingManager owner, String sku, String skuType) {
        this.owner = owner;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        // One builder serves every branch. When the caches are empty it is handed to ActionHandler
        // together with this task.
        final BillingFlowParams.Builder purchaseState = BillingFlowParams.newBuilder();
        // Branches on isFeatureSupported("fff") (product details) reporting code 0. Any other code
        // searches pendingSkus and pendingConsumes instead.
        boolean hasProductDetails = owner.billingClient.isFeatureSupported("fff").getResponseCode() == 0;
        if (hasProductDetails) {
            // The query runs only when both caches are empty; if either holds anything the lookup
            // below runs. For example, a "subs" ID with only pendingRequests filled finds nothing
            // in pendingAcks and ends in the fail broadcast.
            if (owner.pendingRequests.isEmpty() && owner.pendingAcks.isEmpty()) {
                // Кэш пуст: сначала запрашиваем данные о продукте
                ArrayList itemList = new ArrayList<>();
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                // Any skuType other than "inapp" is queried as "subs".
                product.setProductType(TextUtils.equals("inapp", skuType) ? "inapp" : "subs");
                product.setProductId(sku);
                itemList.add(product.build());
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(itemList).build();
                owner.billingClient.queryProductDetailsAsync(params, new ActionHandler(9, this, purchaseState));
            } else {
                BillingFlowParams billingFlowParams = null;
                // Entries are matched by product ID. The first match wins, and its single params
                // object becomes the whole params list.
                if (TextUtils.equals(skuType, "inapp")) {
                    for (int i = 0; i < owner.pendingRequests.size(); i++) {
                        ProductDetails skuDetails = (ProductDetails) owner.pendingRequests.get(i);
                        final String skuId = skuDetails.getProductId();
                        if (TextUtils.equals(sku, skuId)) {
                            ArrayList productDetailList = new ArrayList<>();
                            PrefsHolder productParams = new PrefsHolder();
                            productParams.setDetails(skuDetails);
                            skuDetails.toString();
                            productDetailList.add(productParams.build());
                            purchaseState.setProductDetailsParamsList(new ArrayList<>(productDetailList));
                            billingFlowParams = purchaseState.build();
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < owner.pendingAcks.size(); i++) {
                        ProductDetails skuDetails = (ProductDetails) owner.pendingAcks.get(i);
                        final String skuId = skuDetails.getProductId();
                        if (TextUtils.equals(sku, skuId)) {
                            ArrayList productDetailList = new ArrayList<>();
                            PrefsHolder productParams = new PrefsHolder();
                            productParams.setDetails(skuDetails);
                            // Only the first subscription offer's token is used. An empty token
                            // throws IllegalArgumentException out of run(), and when isNotEmpty
                            // reports no offers, data is left unset.
                            if (Preconditions.isNotEmpty(skuDetails.getSubscriptionOfferDetails())) {
                                String offerToken = skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                productParams.data = offerToken;
                            }
                            skuDetails.toString();
                            productDetailList.add(productParams.build());
                            purchaseState.setProductDetailsParamsList(new ArrayList<>(productDetailList));
                            billingFlowParams = purchaseState.build();
                            break;
                        }
                    }
                }
                // result stays null when no cached entry matched, and the check below treats that
                // the same as a failed launch.
                BillingResult result = null;
                if (billingFlowParams != null) {
                    result = owner.billingClient.launchBillingFlow(owner.activity, billingFlowParams);
                }
                // Code 0 is the billing library's OK. Any other code, or no launch at all, sends
                // the fail intent, which setPackage limits to one package.
                if (result == null || result.getResponseCode() != 0) {
                    Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("com.welrovan.plauncher");
                    owner.activity.sendBroadcast(intent);
                }
            }
        } else {
            boolean purchased = false;
            // pendingConsumes is searched only when pendingSkus is empty. An ID absent from a
            // non-empty pendingSkus therefore goes straight to the fresh query below.
            if (owner.pendingSkus.size() > 0) {
                synchronized (owner.pendingSkus) {
                    for (int i = 0; i < owner.pendingSkus.size(); i++) {
                        if (TextUtils.equals(sku, ((SkuDetails) owner.pendingSkus.get(i)).getSku())) {
                            purchased = true;
                            SkuDetails purchase = (SkuDetails) owner.pendingSkus.get(i);
                            purchaseState.setSkuDetails(purchase);
                            break;
                        }
                    }
                }
            } else if(owner.pendingConsumes.size() > 0) {
                synchronized (owner.pendingConsumes) {
                    for (int i = 0; i < owner.pendingConsumes.size(); i++) {
                        if (TextUtils.equals(sku, ((SkuDetails) owner.pendingConsumes.get(i)).getSku())) {
                            purchased = true;
                            SkuDetails purchase = (SkuDetails) owner.pendingConsumes.get(i);
                            purchaseState.setSkuDetails(purchase);
                            break;
                        }
                    }
                }
            }
            // At this point purchased only means a matching SkuDetails was found; the next line
            // reuses it for the launch outcome.
            if (purchased) {
                BillingResult result = owner.billingClient.launchBillingFlow(owner.activity, purchaseState.build());
                purchased = result.getResponseCode() == 0;
                if (!purchased) {
                    Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("com.welrovan.plauncher");
                    owner.activity.sendBroadcast(intent);
                }
            } else {
                // On a miss, details for this single ID are queried with the task's own skuType,
                // and this task is passed to ResultDispatcher with 14.
                final ArrayList<String> skuList = new ArrayList<>();
                skuList.add(sku);
                final ArrayList<String> skus = new ArrayList<>(skuList);
                final String skuType = this.skuType;
                BillingClient client = owner.billingClient;
                final SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setType(skuType).setSkusList(skus).build();
                client.querySkuDetailsAsync(skuDetailsParams, new ResultDispatcher(this, 14));
            }
        }
    }
}
