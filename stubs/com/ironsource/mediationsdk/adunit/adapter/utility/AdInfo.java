package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for a LevelPlay ad's info (see LevelPlayNativeAd): never made. */
public class AdInfo {
}
