package app.check;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import customization.ApplyCallback;

/**
 * Small callback object whose role is set by kind: 0 the check callback of a live-wallpaper
 * preview, 10 the purchase-acknowledge listener, 16 the wallpaper status checker, 17 the result
 * of applying mask options, 20 a plain lock object.
 */
public final class WallpaperCheckCallback implements ApplyCallback, CheckCallback,
        AcknowledgePurchaseResponseListener {

    private static final String TAG = "WallpaperCheckCallback";

    public final int kind;

    public WallpaperCheckCallback(int kind) {
        this.kind = kind;
    }

    /** Kind 17: the mask options were applied; nothing more to do. */
    @Override
    public void onSuccess() {
    }

    /** Kind 17: applying the mask options failed; the failure is logged. */
    @Override
    public void onError(Throwable error) {
        Log.w(TAG, "apply failed (kind " + kind + ")", error);
    }

    /** Kind 10: the store's answer to a purchase acknowledgement; a refusal is logged. */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() != 0) {
            Log.w(TAG, "acknowledge refused: " + result.getResponseCode());
        }
    }
}
