package com.ironsource.mediationsdk.ads.nativead;

/** Stand-in for a LevelPlay native ad's content (see LevelPlayNativeAd): never made. */
public abstract class AdapterNativeAdData {
}
