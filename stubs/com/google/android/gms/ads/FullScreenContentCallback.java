package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' full-screen callback (see MobileAds): never called, as no ad shows. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
