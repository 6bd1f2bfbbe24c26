/*
 * Stores a loaded rewarded ad on its AdmobAdItem with loadState suc and the item's
 * fullScreenCallback attached, or on failure drops any held rewarded ad and sets loadState to
 * fail; no counters are touched.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final AdmobAdItem owner;

    public RewardedLoadListener(AdmobAdItem admobAdItem) {
        this.owner = admobAdItem;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        AdmobAdItem admobAdItem = this.owner;
        // A failed load leaves rewardedAd null, so a fail state never sits next to an older ad.
        admobAdItem.rewardedAd = null;
        admobAdItem.loadState = "fail";
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RewardedAd rewardedAd = (RewardedAd) obj;
        AdmobAdItem admobAdItem = this.owner;
        admobAdItem.rewardedAd = rewardedAd;
        admobAdItem.loadState = "suc";
        // The callback is attached after the state is set; the ad is not shown here.
        rewardedAd.setFullScreenContentCallback(admobAdItem.fullScreenCallback);
    }
}
