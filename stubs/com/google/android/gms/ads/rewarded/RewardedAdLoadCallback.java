package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google Mobile Ads' rewarded load callback (see MobileAds). */
public abstract class RewardedAdLoadCallback extends AdLoadCallback {
}
