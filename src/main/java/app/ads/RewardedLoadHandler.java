/*
 * Records the outcome of a rewarded ad load on its AdmobAdItem: failure clears rewardedAd and sets
 * loadState to fail, while success stores the ad, sets loadState to suc and attaches the item's
 * fullScreenCallback. Neither path updates the daily counters.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadHandler extends RewardedAdLoadCallback {
    public final AdmobAdItem owner;

    public RewardedLoadHandler(AdmobAdItem admobAdItem) {
        this.owner = admobAdItem;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        AdmobAdItem admobAdItem = this.owner;
        // Clearing the reference on failure keeps an ad from an earlier load from staying next to
        // a fail state.
        admobAdItem.rewardedAd = null;
        admobAdItem.loadState = "fail";
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RewardedAd rewardedAd = (RewardedAd) obj;
        AdmobAdItem admobAdItem = this.owner;
        admobAdItem.rewardedAd = rewardedAd;
        // loadState is set to suc directly here, whereas the interstitial path goes through
        // markLoaded.
        admobAdItem.loadState = "suc";
        rewardedAd.setFullScreenContentCallback(admobAdItem.fullScreenCallback);
    }
}
