/*
 * Callback contract for receiving updated purchases and learning that billing client setup has
 * finished.
 */
package app.billing;

import java.util.ArrayList;

public interface BillingListener {
    void onPurchasesUpdated(ArrayList purchases);
    void onBillingClientSetupFinished();
}
