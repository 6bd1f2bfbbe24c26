package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' initialization state (see MobileAds). */
public interface InitializationStatus {
}
