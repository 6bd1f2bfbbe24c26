package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google Mobile Ads' interstitial load callback (see MobileAds). */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
