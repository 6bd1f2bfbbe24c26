package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * Stand-in for ironSource LevelPlay's native ad (the ad SDK needs its servers): it never loads,
 * so the SDK's bind step (b, which app.iconpack.IconPackLoadTask kind 0 runs) has nothing to show.
 */
public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder,
                         AdInfo info) {
    }

    /** The SDK's load-success report (androidx.window.embedding.f_2 kind 6): never reached, does nothing. */
    public static void d(LevelPlayNativeAd ad, AdInfo info) {
    }
}
