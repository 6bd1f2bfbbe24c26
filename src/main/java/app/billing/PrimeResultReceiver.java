/*
 * Broadcast receiver for a PrimeActivity whose behavior is set by the mode given at construction:
 * mode 0 shows a purchase-failure dialog, and any other mode closes the activity on a finish
 * broadcast.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.plauncher.R;
import com.p.ad.billing.PrimeActivity;

import app.launcher.util.LauncherUtils;

public final class PrimeResultReceiver extends BroadcastReceiver {

    public final PrimeActivity prime;
    public final int mode;

    public PrimeResultReceiver(PrimeActivity prime, int mode) {
        this.mode = mode;
        this.prime = prime;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // Mode 0 never checks the intent's action, so it reacts to every broadcast it is
        // registered for.
        switch (mode) {
            case 0 -> {
                PrimeActivity prime = this.prime;
                // Once the activity's billingManager is null, nothing is hidden or shown.
                if (prime.billingManager != null) {
                    prime.hideProgress();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(prime,
                            LauncherUtils.getDialogTheme(prime));
                    builder.setTitle(R.string.prime_fail).setMessage(R.string.prime_fail_msg)
                            .setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
            }
            default -> {
                if (intent != null && "receiver_finish".equals(intent.getAction())) {
                    prime.finish();
                    // An enter animation of 0 means none; the closing activity leaves with
                    // activity_out.
                    prime.overridePendingTransition(0, R.anim.activity_out);
                }
            }
        }
    }
}
