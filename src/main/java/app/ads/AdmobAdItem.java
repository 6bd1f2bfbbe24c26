package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * An AdMob slot. Interstitial and rewarded slots load through the SDK; the loaded ad is kept until
 * it is shown. Loads stop for the day once the day's requests (filled and not) reach the
 * request limit.
 */
public final class AdmobAdItem extends AdItem {
    /** An interstitial is on screen. */
    public static boolean showing;
    /** MobileAds is initialized by the manager only while this is true. */
    public static boolean initEnabled = true;

    public AdClosedListener closeListener;
    /** The native ad's state, as loadState is for the other formats. */
    public String state2 = "none";
    public long shownAt = -1L;
    public Activity activity;
    public InterstitialAd interstitialAd;
    public Object appOpenAd;
    public Object rewardedInterstitialAd;
    public Object nativeAd;
    public RewardedAd rewardedAd;
    public final AdFullScreenCallback interstitialCallback = new AdFullScreenCallback(this, 0);
    public final FullScreenCallback fullScreenCallback = new FullScreenCallback(this);

    @Override
    public boolean isReady() {
        return TextUtils.equals("suc", loadState) && getAd() != null;
    }

    @Override
    public Object getAd() {
        switch (type == null ? "" : type) {
            case "interstitial":
                return interstitialAd;
            case "reward":
                return rewardedAd;
            case "app_open":
                return appOpenAd;
            case "reward_interstitial":
                return rewardedInterstitialAd;
            case "native":
                return nativeAd;
            default:
                return null;
        }
    }

    /** A load filled the slot: counted as a filled request of the day. */
    public void markLoaded() {
        loadState = "suc";
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_filled");
    }

    public void reload() {
        Context context = activity != null ? activity : AdManager.application;
        if (context == null) {
            return;
        }
        int requests = AdManager.getCounter(context, "daily_req_ad_filled")
                + AdManager.getCounter(context, "daily_req_ad_no_filled");
        if (requests >= AdManager.maxRequests) {
            return;
        }
        if (TextUtils.equals("interstitial", type)) {
            InterstitialAd.load(context, pid, new AdRequest.Builder().build(),
                    new InterstitialLoadListener(this));
        } else if (TextUtils.equals("reward", type)) {
            RewardedAd.load(context, pid, new AdRequest.Builder().build(),
                    new RewardedLoadListener(this));
        }
    }
}
