package app.ads.config;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import app.ads.AdManager;

/**
 * The ad config (JSON, under lock) and the rules for showing a full-screen ad: none once the
 * day's shows or clicks reach their limits, and at most one over the same screen.
 */
public final class AdSettings {
    public static final Object lock = new Object();
    public static String config;

    private static final Map<Activity, Boolean> shownOver = new WeakHashMap<>();

    private AdSettings() {
    }

    public static boolean canShow(Activity activity) {
        if (AdManager.getCounter(activity, "daily_show_ad") >= AdManager.maxShows
                || AdManager.getCounter(activity, "daily_click_ad") >= AdManager.maxClicks) {
            return false;
        }
        synchronized (lock) {
            return !shownOver.containsKey(activity);
        }
    }

    /** An ad was shown over this screen. */
    public static void recordShown(Activity activity) {
        synchronized (lock) {
            shownOver.put(activity, Boolean.TRUE);
        }
    }
}
