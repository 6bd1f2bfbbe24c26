package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

/** Stand-in for a LevelPlay native ad's view binder (see LevelPlayNativeAd): never made. */
public abstract class AdapterNativeAdViewBinder {
}
