package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import app.adview.FrameViewAdapter;
import app.animation.ActionDispatcher;
import app.animation.ActionHandler;
import app.animation.ResultDispatcher;
import util.Preconditions;
import app.prefs.PrefsHolder;
import recent.apps.PurchaseState;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;

import java.util.ArrayList;

/**
 * Starts a purchase flow for one id. It uses cached details when present; otherwise it requests
 * details first. Any failure to start the flow sends the failure broadcast.
 */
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
        // The same purchaseState is used by every branch below and is handed on to the detail
        // request callback.
        final PurchaseState purchaseState = new PurchaseState(0);
        c_2 subUpdateParams = new c_2();
        subUpdateParams.a = true;
        purchaseState.updateParams = subUpdateParams;
        // Branches on billingClient.a("fff") reporting code 0. Any other code searches pendingSkus
        // and pendingConsumes instead.
        boolean hasProductDetails = owner.billingClient.a("fff").a_4 == 0;
        if (hasProductDetails) {
            // Details are requested only when both caches are empty. If either cache has entries
            // but lacks this id, nothing is fetched, and the failure broadcast is sent below.
            if (owner.pendingRequests.isEmpty() && owner.pendingAcks.isEmpty()) {
                // Кэш пуст: сначала запрашиваем данные о продукте
                ArrayList itemList = new ArrayList<>();
                p_2 product = new p_2(0);
                // Any type other than "inapp" is treated as "subs".
                product.c = TextUtils.equals("inapp", skuType) ? "inapp" : "subs";
                product.b = sku;
                itemList.add(product.a());
                ActionDispatcher listHolder = new ActionDispatcher(5);
                listHolder.setList(itemList);
                FrameViewAdapter params = new FrameViewAdapter(listHolder);
                owner.billingClient.d(params, new ActionHandler(9, this, purchaseState));
            } else {
                com.android.billingclient.api.d billingFlowParams = null;
                // "inapp" ids are looked up in pendingRequests, all others in pendingAcks. These
                // are the same lists that InAppQueryListener and SubsQueryListener fill.
                if (TextUtils.equals(skuType, "inapp")) {
                    for (int i = 0; i < owner.pendingRequests.size(); i++) {
                        l skuDetails = (l) owner.pendingRequests.get(i);
                        final String skuId = skuDetails.c;
                        // The first matching id wins. Later duplicates are ignored.
                        if (TextUtils.equals(sku, skuId)) {
                            ArrayList productDetailList = new ArrayList<>();
                            PrefsHolder productParams = new PrefsHolder();
                            productParams.setDetails(skuDetails);
                            skuDetails.toString();
                            productDetailList.add(productParams.build());
                            purchaseState.productParamsList = new ArrayList<>(productDetailList);
                            billingFlowParams = purchaseState.build();
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < owner.pendingAcks.size(); i++) {
                        l skuDetails = (l) owner.pendingAcks.get(i);
                        final String skuId = skuDetails.c;
                        if (TextUtils.equals(sku, skuId)) {
                            ArrayList productDetailList = new ArrayList<>();
                            PrefsHolder productParams = new PrefsHolder();
                            productParams.setDetails(skuDetails);
                            // Subscription details with offers use the first offer's token. An
                            // empty token throws instead of starting the flow. Details without
                            // offers leave the token unset.
                            if (Preconditions.isNotEmpty(skuDetails.h)) {
                                String offerToken = ((k_2) skuDetails.h.get(0)).a;
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                productParams.data = offerToken;
                            }
                            skuDetails.toString();
                            productDetailList.add(productParams.build());
                            purchaseState.productParamsList = new ArrayList<>(productDetailList);
                            billingFlowParams = purchaseState.build();
                            break;
                        }
                    }
                }
                f_2 result = null;
                // With no matching id, billingFlowParams stays null, and only the failure
                // broadcast runs.
                if (billingFlowParams != null) {
                    result = owner.billingClient.c(owner.activity, billingFlowParams);
                }
                // Any code other than 0 counts as failure. The broadcast is restricted to the
                // app's own package.
                if (result == null || result.a_4 != 0) {
                    Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("com.welrovan.plauncher");
                    owner.activity.sendBroadcast(intent);
                }
            }
        } else {
            boolean purchased = false;
            // pendingConsumes is searched only when pendingSkus is empty, not when the id is
            // missing from a non-empty pendingSkus.
            if (owner.pendingSkus.size() > 0) {
                synchronized (owner.pendingSkus) {
                    for (int i = 0; i < owner.pendingSkus.size(); i++) {
                        if (TextUtils.equals(sku, ((s_2) owner.pendingSkus.get(i)).a())) {
                            purchased = true;
                            s_2 purchase = (s_2) owner.pendingSkus.get(i);
                            ArrayList<s_2> purchaseList = new ArrayList<>();
                            purchaseList.add(purchase);
                            purchaseState.skuDetailsList = purchaseList;
                            break;
                        }
                    }
                }
            } else if(owner.pendingConsumes.size() > 0) {
                synchronized (owner.pendingConsumes) {
                    for (int i = 0; i < owner.pendingConsumes.size(); i++) {
                        if (TextUtils.equals(sku, ((s_2) owner.pendingConsumes.get(i)).a())) {
                            purchased = true;
                            s_2 purchase = (s_2) owner.pendingConsumes.get(i);
                            ArrayList<s_2> purchaseList = new ArrayList<>();
                            purchaseList.add(purchase);
                            purchaseState.skuDetailsList = purchaseList;
                            break;
                        }
                    }
                }
            }
            // The flow is launched with just the matching entry. A non-zero code sends the failure
            // broadcast.
            if (purchased) {
                f_2 result = owner.billingClient.c(owner.activity, purchaseState.build());
                purchased = result.a_4 == 0;
                if (!purchased) {
                    Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("com.welrovan.plauncher");
                    owner.activity.sendBroadcast(intent);
                }
            } else {
                // No cached entry: request details for this one id using this task's own type. The
                // reply goes to ResultDispatcher with code 14.
                final ArrayList<String> skuList = new ArrayList<>();
                skuList.add(sku);
                final ArrayList<String> skus = new ArrayList<>(skuList);
                final String skuType = this.skuType;
                com.android.billingclient.api.a client = owner.billingClient;
                final PrefsHolder skuDetailsParams = new PrefsHolder();
                skuDetailsParams.type = skuType;
                skuDetailsParams.data = skus;
                client.f(skuDetailsParams, new ResultDispatcher(this, 14));
            }
        }
    }
}
