/*
 * Runs the Prime purchase screen around one BillingManager, which calls back into this activity as
 * its BillingListener. Once billing setup finishes, the store is asked for the ids from the two
 * resource arrays. Whatever comes back is appended to products, the list the adapter reads, and
 * each tap sends a PurchaseTask through executeServiceRequest. That method either runs the request
 * at once or hands it to startConnection for later. purchasePending and the progress view are set
 * by buy and cleared by hideProgress, and onPause also clears the flag; both receivers and the
 * handler's queue are torn down in onDestroy.
 */
package com.p.ad.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.p.launcher.databinding.ActivityPrimeS20Binding;
import com.p.launcher.databinding.ActivityPrimeS20ItemBinding;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.BillingListener;
import app.billing.BillingManager;
import com.welrovan.sidebar.SidebarClickListener;
import app.animation.TaskRunnable;
import app.billing.MultiTask;
import app.billing.PrimeItemViewHolder;
import app.billing.PrimeResultReceiver;
import app.billing.PurchaseRestoreTask;
import app.billing.PurchaseTask;
import app.hotword.HotWordStorage;
import app.launcher.util.LauncherUtils;

/**
 * The Prime purchase screen: asks the store for the Prime products, lists those it gets, starts a
 * purchase flow for the one tapped and records Prime once the billing manager reports a verified
 * purchase of one of them. A failed purchase shows PrimeResultReceiver's dialog; a
 * "receiver_finish" broadcast closes the screen.
 */
public class PrimeActivity extends AppCompatActivity implements BillingListener {

    /**
     * Created at the very end of onCreate, so executeServiceRequest and buy rely on onCreate
     * having finished.
     */
    public BillingManager billingManager;
    public ActivityPrimeS20Binding binding;
    /** The products shown: ProductDetails, or SkuDetails where the store has no product details. */
    public final ArrayList<Object> products = new ArrayList<>();
    /**
     * Tied to the main looper; every delayed task posted here is dropped in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from buy until hideProgress or onPause; isPurchasePending exposes it.
     */
    public boolean purchasePending;
    /**
     * Product ids from the resource arrays. They filter both the store's answer and incoming
     * purchases, and an id in either list counts as Prime.
     */
    private ArrayList<String> inAppSkus;
    private ArrayList<String> subSkus;
    private PrimeResultReceiver failReceiver;
    private PrimeResultReceiver finishReceiver;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrimeActivity.class);
        // A context that is not an Activity, such as the application or a service, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_s20);
        binding.primeList.setLayoutManager(new LinearLayoutManager(this));
        binding.primeList.setAdapter(new ProductAdapter());
        binding.primeClose.setOnClickListener(new SidebarClickListener(this, 7));
        binding.primeRestore.setOnClickListener(v -> executeServiceRequest(
                new TaskRunnable(billingManager, 6)));
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list.
        inAppSkus = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.prime_inapp_products)));
        subSkus = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.prime_subs_products)));
        // products is still empty here, so the empty view shows until the store answers.
        showProducts();

        // Kind 0 listens for the purchase-fail broadcast and kind 1 for "receiver_finish"; both
        // are registered as not exported, so only this app's broadcasts reach them.
        failReceiver = new PrimeResultReceiver(this, 0);
        ContextCompat.registerReceiver(this, failReceiver,
                new IntentFilter("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        finishReceiver = new PrimeResultReceiver(this, 1);
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter("receiver_finish"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        billingManager = new BillingManager(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The store's purchase screen covers this one once it shows.
        purchasePending = false;
    }

    @Override
    protected void onDestroy() {
        // Each receiver is registered exactly once in onCreate, and this is its single matching
        // unregister.
        unregisterReceiver(failReceiver);
        unregisterReceiver(finishReceiver);
        // A null token clears all pending callbacks, including buy's 10-second TaskRunnable, so
        // none of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
        if (billingManager != null) {
            billingManager.endConnection();
        }
        super.onDestroy();
    }

    /** Runs the request at once while connected; otherwise it runs once setup succeeds. */
    public void executeServiceRequest(Runnable request) {
        // The request runs immediately only if there is both a connection flag and a client;
        // otherwise it waits on startConnection.
        if (billingManager.connected && billingManager.billingClient != null) {
            request.run();
        } else {
            billingManager.startConnection(request);
        }
    }

    /** Asks the store to start the purchase flow for one product. */
    public void buy(String sku, String skuType) {
        // The flag and the progress view are set before the request is sent, so they are already
        // in place when the store's screen pauses this activity.
        purchasePending = true;
        binding.primeProgress.setVisibility(View.VISIBLE);
        // TaskRunnable kind 7 is scheduled 10000 ms after the tap, whether or not the purchase
        // flow has appeared by then.
        handler.postDelayed(new TaskRunnable(this, 7), 10000L);
        executeServiceRequest(new PurchaseTask(billingManager, sku, skuType));
    }

    public void hideProgress() {
        purchasePending = false;
        binding.primeProgress.setVisibility(View.GONE);
    }

    public boolean isPurchasePending() {
        return purchasePending;
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Product details where the store has them, the older details of subscriptions otherwise.
        if (billingManager.billingClient.isFeatureSupported("fff").getResponseCode() == 0) {
            // Both branches end with the store's answer arriving in onPurchasesQueried.
            new PurchaseRestoreTask(billingManager, inAppSkus, this, subSkus).run();
        } else {
            new MultiTask(billingManager, subSkus, this, 0).run();
        }
    }

    /** Products the store answered with; a failed or empty answer leaves the list as it was. */
    public void onPurchasesQueried(BillingResult result, List<?> list) {
        // Response code 0 is the billing library's OK. Any other code, or a null or empty list,
        // returns before touching products.
        if (result.getResponseCode() != 0 || list == null || list.isEmpty()) {
            return;
        }
        // The answer may arrive off the main thread, so products and the adapter are changed only
        // on the UI thread.
        runOnUiThread(() -> {
            for (Object item : list) {
                // Anything that is not ProductDetails is cast to SkuDetails; an item of any other
                // type would fail that cast.
                String id = item instanceof ProductDetails
                        ? ((ProductDetails) item).getProductId() : ((SkuDetails) item).getSku();
                // Matching items are appended to what products already holds rather than replacing
                // it, and ids in neither array are dropped.
                if (inAppSkus.contains(id) || subSkus.contains(id)) {
                    products.add(item);
                }
            }
            showProducts();
        });
    }

    /** Verified purchases (BillingManager drops the others); one of the Prime products is Prime. */
    @Override
    public void onPurchasesUpdated(ArrayList purchases) {
        for (Object purchase : purchases) {
            for (String product : ((Purchase) purchase).getProducts()) {
                // The first Prime product found stores the preference, sets the three static flags
                // and returns, so later purchases are never examined.
                if (inAppSkus.contains(product) || subSkus.contains(product)) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putBoolean(OsUtil.PREF_PRIME_USER, true).apply();
                    HotWordStorage.isLoaded = true;
                    KKStoreTabHostActivity.isPrime = true;
                    LauncherUtils.sPrimeUnlocked = true;
                    runOnUiThread(this::finish);
                    return;
                }
            }
        }
    }

    private void showProducts() {
        // The empty view is visible exactly when products has no entries.
        binding.primeEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        binding.primeList.getAdapter().notifyDataSetChanged();
    }

    /** One row per product: its title and price; a tap buys it. */
    final class ProductAdapter extends RecyclerView.Adapter<PrimeItemViewHolder> {
        @NonNull
        @Override
        public PrimeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PrimeItemViewHolder(ActivityPrimeS20ItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PrimeItemViewHolder holder, int position) {
            Object item = products.get(position);
            String id;
            String type;
            if (item instanceof ProductDetails) {
                ProductDetails details = (ProductDetails) item;
                id = details.getProductId();
                type = details.getProductType();
                holder.binding.primeItemTitle.setText(details.getTitle());
                // For a one-time product the single offer's price is shown. For a subscription it
                // is the first pricing phase of its first offer, for example a trial phase if that
                // phase comes first.
                if (details.getOneTimePurchaseOfferDetails() != null) {
                    holder.binding.primeItemPrice.setText(
                            details.getOneTimePurchaseOfferDetails().getFormattedPrice());
                } else if (details.getSubscriptionOfferDetails() != null
                        && !details.getSubscriptionOfferDetails().isEmpty()) {
                    // If neither offer is present, the price text keeps whatever the recycled
                    // holder showed before.
                    holder.binding.primeItemPrice.setText(details.getSubscriptionOfferDetails()
                            .get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                }
            } else {
                SkuDetails details = (SkuDetails) item;
                id = details.getSku();
                type = details.getType();
                holder.binding.primeItemTitle.setText(details.getTitle());
                holder.binding.primeItemPrice.setText(details.getPrice());
            }
            // The id and type are captured for each bind, so a recycled row buys the product it
            // currently shows.
            holder.itemView.setOnClickListener(v -> buy(id, type));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
