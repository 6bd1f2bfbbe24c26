package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.k0;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.n0_2;
import com.bumptech.glide.r_2;
import com.google.android.gms.internal.play_billing.zzb;

import app.callbacks.CallbackAdapter;
import app.gif.ImageHelper;
import app.hotword.HotWordStorage;
import app.theme.ThemeProviderHelper;
import app.check.WallpaperCheckCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Connects to the billing service on construction, verifies each purchase, acknowledges completed
 * unacknowledged ones and reports the accumulated list to the listener.
 */
public final class BillingManager {

    public final BillingListener listener;
    public final AppCompatActivity activity;

    public final ArrayList pendingRequests = new ArrayList<>();
    public final ArrayList pendingAcks = new ArrayList<>();
    public final ArrayList pendingConsumes = new ArrayList<>();
    public final ArrayList pendingSkus = new ArrayList<>();
    public final ArrayList purchases = new ArrayList<>();

    public boolean connected;
    public com.android.billingclient.api.a billingClient;

    public BillingManager(AppCompatActivity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;

        billingClient = new com.android.billingclient.api.a(new ImageHelper(2),
                activity, this);
        // Setup starts at once, so billingClient must be assigned before this call.
        startConnection(new r_2(this, 10));
    }

    /**
     * Drops results once endConnection has nulled billingClient, and any result whose a_4 is
     * nonzero, so the listener is not called for them.
     */
    public static void handlePurchases(BillingManager manager,
                                       com.android.billingclient.api.f_2 result, List list) {
        if (manager.billingClient == null) {
            return;
        }

        int i = result.a_4;
        if (i != 0) {
            return;
        }

        manager.processPurchases(result, list);
    }

    /**
     * Does nothing unless client.b() is true; in that case billingClient stays set.
     */
    public final void endConnection() {
        com.android.billingclient.api.a client = billingClient;
        if (client != null && client.b()) {
            com.android.billingclient.api.a impl = client;
            impl.l(d0_2.c(12));
            try {
                if (impl.d != null) {
                    k0 connection = impl.d;
                    j0_2 receiver = connection.d;
                    Context context = connection.a;
                    receiver.b(context);
                    connection.e.b(context);
                }
                if (impl.h != null) {
                    c0_2 serviceConnection = impl.h;
                    synchronized (serviceConnection.a) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }
                if (impl.h != null && impl.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    // Unbinds only when both h and g are set, then clears h.
                    impl.e.unbindService(impl.h);
                    impl.h = null;
                }
                impl.g = null;
                ExecutorService executorService = impl.B;
                if (executorService != null) {
                    executorService.shutdownNow();
                    impl.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // State 3 is the value startConnection rejects as closed; setting it in finally
                // keeps the client unusable even when teardown throws.
                impl.a = 3;
            }
            // After this, handlePurchases ignores results and processPurchases skips
            // acknowledging. startConnection must not be called, as it dereferences billingClient
            // without a check.
            billingClient = null;
        }
    }

    /**
     * Appends verified purchases to the shared list and notifies the listener with the whole list,
     * even when the incoming list is null or empty. A nonzero a_4 returns without notifying.
     */
    public final void processPurchases(com.android.billingclient.api.f_2 result,
                                       List purchases) {
        if (result.a_4 != 0) {
            return;
        }

        ArrayList livePurchases = this.purchases;
        if (purchases != null) {
            for (com.android.billingclient.api.n_2 purchase
                    : (List<com.android.billingclient.api.n_2>) purchases) {
                boolean isValid;
                try {
                    // A validation IOException counts as invalid; invalid purchases are neither
                    // acknowledged nor reported.
                    isValid = HotWordStorage.verifyPurchase(purchase.a, purchase.b);
                } catch (IOException e) {
                    Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                    isValid = false;
                }

                if (!isValid) {
                    purchase.toString();
                    continue;
                }

                // Missing keys default to not pending and already acknowledged, so such a purchase
                // is reported but never acknowledged.
                JSONObject json = purchase.c;
                // a purchase state of 4 is pending; acknowledge only completed, unacknowledged purchases
                if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                        && !json.optBoolean("acknowledged", true)) {
                    // With neither key present the token is "", not null; the isEmpty check below
                    // is what rejects that case.
                    String purchaseToken = json.optString("token",
                            json.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    CallbackAdapter callbackAdapter = new CallbackAdapter(4,
                            false);
                    callbackAdapter.target = purchaseToken;
                    com.android.billingclient.api.a client = billingClient;
                    // Acknowledgement runs only while a client exists. Every rejected attempt is
                    // reported through client.k, and the purchase is still reported.
                    if (client != null) {
                        WallpaperCheckCallback ackListener = new WallpaperCheckCallback(10);
                        if (!client.b()) {
                            client.k(d0_2.a(2, 3, f0_2.l));
                        } else if (TextUtils.isEmpty((String) callbackAdapter.target)) {
                            zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                            client.k(d0_2.a(26, 3, f0_2.i));
                        } else if (!client.n) {
                            client.k(d0_2.a(27, 3, f0_2.b));
                        } else if (client.j(new m0_2(client, callbackAdapter, ackListener), 30000L,
                                new n0_2(0, client, ackListener), client.g()) == null) {
                            client.k(d0_2.a(25, 3, client.i()));
                        }
                    }
                }

                // Added whether or not acknowledgement was started or succeeded.
                purchase.toString();
                livePurchases.add(purchase);
            }
        }

        listener.onPurchasesUpdated(livePurchases);
    }

    /**
     * Every path reports once through onSetupFinished, except a successful bind. There the result
     * arrives later through the service connection that holds the same callback.
     */
    public final void startConnection(Runnable runnable) {
        com.android.billingclient.api.a client = billingClient;
        ThemeProviderHelper self = new ThemeProviderHelper(this, runnable);
        if (client.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.l(d0_2.c(6));
            self.onSetupFinished(f0_2.k);
            return;
        }
        // As the log messages state, 1 means setup in progress and 3 means closed; both are
        // rejected without changing state.
        int i = client.a;
        if (i == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            com.android.billingclient.api.f_2 unavailable = f0_2.d;
            client.k(d0_2.a(37, 6, unavailable));
            self.onSetupFinished(unavailable);
            return;
        }
        if (i == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            com.android.billingclient.api.f_2 closed = f0_2.l;
            client.k(d0_2.a(38, 6, closed));
            self.onSetupFinished(closed);
            return;
        }
        // Marked as connecting before binding, so a second call during the bind is rejected.
        client.a = 1;
        zzb.zzj("BillingClient", "Starting in-app billing setup.");
        client.h = new c0_2(client, self);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
        // Stays 1 only when the resolved entry has no serviceInfo.
        int reason = 1;
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                // Only a service from the Play Store package that has a class name is bound.
                if (!"com.android.vending".equals(packageName) || serviceName == null) {
                    zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                    reason = 40;
                } else {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", client.b);
                    if (client.e.bindService(intent2, client.h, Context.BIND_AUTO_CREATE)) {
                        zzb.zzj("BillingClient", "Service was bonded successfully.");
                        return;
                    } else {
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        reason = 39;
                    }
                }
            }
        } else {
            reason = 41;
        }
        // Any failure resets state to 0, so a later call may try again.
        client.a = 0;
        zzb.zzj("BillingClient", "Billing service unavailable on device.");
        com.android.billingclient.api.f_2 unavailable2 = f0_2.c;
        client.k(d0_2.a(reason, 6, unavailable2));
        self.onSetupFinished(unavailable2);
    }
}
