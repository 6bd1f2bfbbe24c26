package com.facebook.ads.internal.api;

import android.content.res.Configuration;

/**
 * Stand-in for the Facebook Audience Network SDK's banner-view parent interface (the ad SDK is not
 * used: no ads are shown). Only the callback the app's delegate implements.
 */
public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
