/*
 * Receives full-screen ad events for one AdmobAdItem and updates that item, with mode picking the
 * branch: mode 0 works on loadState, the interstitial, app-open and rewarded-interstitial
 * references and the static showing flag, while any other mode works on nativeAd and state2. On
 * dismissal it calls and then clears the item's closeListener. For app_open, reward_interstitial
 * or any non-zero mode it also posts a MainTaskRunnable to AdManager.mainHandler 2 s later.
 * getDispatcher supplies a handler that reloads the owner only once AdManager.managerReady is set.
 * On a show it adds one to the daily_show_ad counter.
 */
package app.ads;

import app.animation.MainTaskRunnable;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

import app.binding.BindingConstants;

public final class AdFullScreenCallback extends FullScreenContentCallback implements lifecycle.DispatcherHolder {
    /**
     * Chooses the branch in every callback: 0 takes the first case and every other value takes the
     * default case.
     */
    public final int mode;
    /**
     * The ad item whose listener, state fields and ad references each callback updates.
     */
    public final AdmobAdItem owner;

    public AdFullScreenCallback(AdmobAdItem admobAdItem, int i) {
        this.mode = i;
        this.owner = admobAdItem;
    }

    /**
     * The step MainTaskRunnable 1/2 completes 2 s after a dismissal: the slot loads its next ad
     * once the manager is ready.
     */
    @Override
    public lifecycle.DispatcherHolder.Dispatcher getDispatcher() {
        return event -> {
            if (AdManager.managerReady) {
                owner.reload();
            }
        };
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                super.onAdDismissedFullScreenContent();
                AdmobAdItem admobAdItem = this.owner;
                Objects.toString(admobAdItem.closeListener);
                AdClosedListener adClosedListener = admobAdItem.closeListener;
                if (adClosedListener != null) {
                    adClosedListener.onAdClosed();
                }
                // The static showing flag is cleared only for interstitial items, the same type
                // for which onAdShowedFullScreenContent sets it.
                if (TextUtils.equals("interstitial", admobAdItem.type)) {
                    AdmobAdItem.showing = false;
                }
                // Cleared after the call, so a listener fires for at most one dismissal and a
                // later show needs a new one set.
                admobAdItem.closeListener = null;
                // Only app_open and reward_interstitial items schedule the delayed step; a
                // dismissed interstitial returns without one.
                if (TextUtils.equals(admobAdItem.type, "app_open") || TextUtils.equals(admobAdItem.type, "reward_interstitial")) {
                    AdManager.getInstance(AdManager.application).getClass();
                    // Runs 2000 ms later on the main-looper handler, which the AdManager
                    // constructor creates, so the manager must have been built before any
                    // dismissal.
                    AdManager.mainHandler.postDelayed(new MainTaskRunnable(this, 1), 2000L);
                    return;
                }
                return;
            default:
                super.onAdDismissedFullScreenContent();
                AdmobAdItem admobAdItem2 = this.owner;
                Objects.toString(admobAdItem2.closeListener);
                AdClosedListener adClosedListener2 = admobAdItem2.closeListener;
                if (adClosedListener2 != null) {
                    adClosedListener2.onAdClosed();
                }
                admobAdItem2.closeListener = null;
                AdManager.getInstance(AdManager.application).getClass();
                // The default mode always schedules the step, with argument 2 instead of 1,
                // whatever the item's type.
                AdManager.mainHandler.postDelayed(new MainTaskRunnable(this, 2), 2000L);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdmobAdItem admobAdItem = this.owner;
        switch (this.mode) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                String place = admobAdItem.place;
                Objects.toString(adError);
                int level = BindingConstants.level;
                // A failed show only marks loadState none; unlike onAdShowedFullScreenContent, the
                // ad references are left in place.
                admobAdItem.loadState = "none";
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                Objects.toString(adError);
                int level2 = BindingConstants.level;
                // Non-zero modes keep their state in state2 rather than loadState.
                admobAdItem.state2 = "none";
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobAdItem admobAdItem = this.owner;
        switch (this.mode) {
            case 0:
                super.onAdShowedFullScreenContent();
                String place = admobAdItem.place;
                int level = BindingConstants.level;
                // All three references are dropped whichever one was shown, so the item holds no
                // full-screen ad until its next load.
                admobAdItem.interstitialAd = null;
                admobAdItem.appOpenAd = null;
                admobAdItem.rewardedInterstitialAd = null;
                if (TextUtils.equals("interstitial", admobAdItem.type)) {
                    AdmobAdItem.showing = true;
                }
                admobAdItem.loadState = "none";
                // shownAt goes back to -1, and daily_show_ad counts this display toward the
                // per-day totals that the AdManager constructor reports and clears when the day of
                // year changes.
                admobAdItem.shownAt = -1L;
                AdManager.incrementCounter(AdManager.application, "daily_show_ad");
                return;
            default:
                super.onAdShowedFullScreenContent();
                int level2 = BindingConstants.level;
                // Non-zero modes drop only nativeAd.
                admobAdItem.nativeAd = null;
                admobAdItem.state2 = "none";
                admobAdItem.shownAt = -1L;
                AdManager.incrementCounter(AdManager.application, "daily_show_ad");
                return;
        }
    }
}
