package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** What getInstance hands out before the manager is ready: it loads and shows nothing. */
public final class NoopAdManager extends AdManager {

    @Override
    public AdItem pickInterstitial(Activity activity) {
        return null;
    }

    @Override
    public void showAd(AdItem item, Activity activity, ViewGroup adContainer) {
    }

    @Override
    public void preloadAds(Context context) {
    }

    @Override
    public void requestOnStartup(Context context) {
    }
}
