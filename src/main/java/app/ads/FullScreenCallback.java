/*
 * Forwards the dismissal of the owner's full-screen ad to its closeListener, if one is set,
 * without clearing the listener or touching any load state; the show callback reads the listener
 * and does nothing with it.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdmobAdItem owner;

    public FullScreenCallback(AdmobAdItem admobAdItem) {
        this.owner = admobAdItem;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The listener stays set, so another dismissal through this callback calls it again.
        AdClosedListener adClosedListener = this.owner.closeListener;
        if (adClosedListener != null) {
            adClosedListener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdClosedListener adClosedListener = this.owner.closeListener;
    }
}
