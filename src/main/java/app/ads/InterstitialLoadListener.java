/*
 * Handles the result of loading an admob interstitial for one AdmobAdItem: a failure sets
 * loadState to fail and adds one to daily_req_ad_no_filled. A success stores the ad on the item,
 * attaches the item's interstitialCallback for show and dismiss events and then calls markLoaded.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import app.binding.BindingConstants;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AdmobAdItem owner;

    public InterstitialLoadListener(AdmobAdItem admobAdItem) {
        this.owner = admobAdItem;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdItem adItem = this.owner;
        // fail is set before counting, so the item's state changes even when AdManager.application
        // is null and the count is skipped.
        adItem.loadState = "fail";
        loadAdError.getDomain();
        loadAdError.getMessage();
        Objects.toString(loadAdError.getCause());
        loadAdError.getCode();
        adItem.toString();
        int level = BindingConstants.level;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        super.onAdLoaded(interstitialAd);
        AdmobAdItem admobAdItem = this.owner;
        admobAdItem.interstitialAd = interstitialAd;
        // The callback is attached before markLoaded, so the ad already reports show and dismiss
        // events by the time the item is marked loaded.
        interstitialAd.setFullScreenContentCallback(admobAdItem.interstitialCallback);
        admobAdItem.markLoaded();
    }
}
