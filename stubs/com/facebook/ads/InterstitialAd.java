package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network interstitial (the ad SDK needs its servers): it never
 * loads, so show() shows nothing.
 */
public class InterstitialAd {
    public boolean show() {
        return false;
    }
}
