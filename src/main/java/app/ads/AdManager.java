/*
 * Holds the process-wide ad setup: it parses a cached JSON config into AdItem objects indexed by
 * place and by pid, orders them by a priority source, posts staggered preload tasks on the main
 * handler, and picks and shows an interstitial. The constructor, reached through initAdManager or
 * getInstance, refreshes a cache file when stale, resets the daily request, show and click
 * counters when the day of year changes, reads the per-day limits and sets managerReady last.
 * Until managerReady is true getInstance hands out a NoopAdManager. Static fields such as
 * mainHandler and application are shared with the ad callbacks, so the constructor must run before
 * they post or count.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.android.billingclient.api.n0_2;
import com.da.config.activity.AppRecommendActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.animation.CardOrderComparator;
import helper.AnalyticsHelper;
import app.ads.config.AdSettings;
import app.ads.config.PromoItem;
import app.binding.BindingConstants;
import app.hotword.HotWordStorage;
import app.prefs.PrefsManager;
import app.support.DisplayUtils;
import app.support.ExecutorHolder;

public class AdManager {
    /**
     * Main-looper handler created in the constructor; the ad callbacks and pickInterstitial post
     * delayed work to it, and preloadAds uses it without a null check.
     */
    public static Handler mainHandler;
    public static boolean managerInited;
    /**
     * Set as the constructor's final step; getInstance returns a NoopAdManager until then.
     */
    public static boolean managerReady;
    /**
     * Taken from the first context whose application context is an Application; incrementCounter
     * does nothing while it is null.
     */
    public static Application application;
    public static boolean enabled = true;
    public static boolean configReady;
    public static boolean loading;
    /**
     * Per-day limits read in the constructor, with defaults of 200 requests, 80 shows and 20
     * clicks when the key is not stored.
     */
    public static int maxRequests;
    public static int maxShows;
    public static int maxClicks;
    public static boolean flagSet;
    /**
     * Maps an ad_place string to the ArrayList of items configured for it, in the order they were
     * parsed.
     */
    public final HashMap adsByPlace = new HashMap();
    /**
     * Maps a pid to the first item parsed with it; later items with the same pid reach that first
     * one through sibling.
     */
    public final HashMap adsByPid = new HashMap();
    /**
     * Every kept item in priority order; pickInterstitial and preloadAds walk it front to back.
     */
    public final ArrayList adList = new ArrayList();
    /**
     * ad_priority_source from the config; the value 0 leaves adList in parse order.
     */
    public String prioritySource = "0";
    /**
     * Guards MobileAds.initialize so it runs at most once per manager.
     */
    public boolean mobAdsInited;
    public final LinkedList pendingAds = new LinkedList();
    public static AdManager instance;

    public AdManager() {
    }

    public AdManager(Context context) {
        // application is only filled while still null and only when the application context really
        // is an Application.
        if (application == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
            }
        }

        int level = BindingConstants.level;
        Context appContext2 = context.getApplicationContext();
        // A default of -1 stands for no recorded request time.
        long lastTime = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getLong("last_req_times", -1L);

        File externalDir = context.getExternalCacheDir();
        if (externalDir != null) {
            File daCacheDir = new File(externalDir, "da_cache");
            File jsonFile = new File(daCacheDir, "da_mix.json");
            // The refresh runs when da_mix.json is absent or more than 43,200,000 ms (12 h) have
            // passed since last_req_times; with the default -1 the difference is always larger
            // than that. With no external cache dir the check is skipped.
            if (!jsonFile.exists() || System.currentTimeMillis() - lastTime > 43200000L) {
                HotWordStorage.runAsync(new androidx.appcompat.app.a(appContext2, 2), null);
            }
        }

        // The handler is created before the config and counter work so later callbacks can post to
        // it; StartupTask runs 5 s after construction.
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new StartupTask(), 5000L);

        // On a fresh manager adsByPlace is empty, so the config is loaded here; malformed JSON is
        // only printed and leaves whatever items were added before the error.
        if (this.adsByPlace.size() == 0) {
            try {
                this.loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HotWordStorage.initialize(context);

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        // upload_current_day holds the day of year last reported; 0 means it was never stored.
        int currentDay = prefs.getInt("upload_current_day", 0);
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // The first run only records today and reports nothing.
        if (currentDay == 0) {
            PrefsManager.getInstance(context).putIntAsync(todayDay, "damixgg_pref", "upload_current_day");
        } else if (todayDay != currentDay) {
            AnalyticsHelper.logEvent(context, "ad_req_filled_para", "" + prefs.getInt("daily_req_ad_filled", 0));
            AnalyticsHelper.logEvent(context, "ad_req_no_filled_para", "" + prefs.getInt("daily_req_ad_no_filled", 0));
            AnalyticsHelper.logEvent(context, "ad_show_para", "" + prefs.getInt("daily_show_ad", 0));
            AnalyticsHelper.logEvent(context, "ad_click_para", "" + prefs.getInt("daily_click_ad", 0));

            PrefsManager pm = PrefsManager.getInstance(context);
            pm.putIntNow(todayDay, "damixgg_pref", "upload_current_day");
            pm.removeKey("damixgg_pref", "daily_click_ad");
            pm.removeKey("damixgg_pref", "daily_show_ad");
            pm.removeKey("damixgg_pref", "daily_req_ad_no_filled");
            pm.removeKey("damixgg_pref", "daily_req_ad_filled");
            pm.commit("damixgg_pref");
        }

        maxRequests = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).contains("ad_req_max") ?
                context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt("ad_req_max", 200) : 200;
        maxShows = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).contains("ad_show_max") ?
                context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt("ad_show_max", 80) : 80;
        maxClicks = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).contains("ad_click_max") ?
                context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt("ad_click_max", 20) : 20;

        // managerReady is set only after checkInit has started its task, so other callers of
        // getInstance keep getting a NoopAdManager while the constructor is still running.
        checkInit(context);
        managerReady = true;
    }

    /**
     * Builds the manager once at the program's start (the launcher's onCreate): it loads its slot
     * config, and getInstance serves it from then on.
     */
    public static void initAdManager(Context context) {
        // managerInited is set before construction, so getInstance stops logging its error even if
        // this constructor throws.
        managerInited = true;
        if (instance == null) {
            instance = new AdManager(context);
        }
    }

    /**
     * Logs the same error five times when initAdManager was never called, then carries on. It
     * returns a NoopAdManager until managerReady is set, and also when building a missing instance
     * throws, so callers always get a non-null manager.
     */
    public static AdManager getInstance(Context context) {
        if (!managerInited) {
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
        }
        if (!managerReady) {
            return new NoopAdManager();
        }
        if (instance == null) {
            try {
                instance = new AdManager(context);
            } catch (Exception e) {
                return new NoopAdManager();
            }
        }
        return instance;
    }

    /**
     * Adds one to an int in damixgg_pref, e.g. daily_show_ad from 3 to 4; the read is immediate
     * and the write goes through putIntAsync. A null application skips the update.
     */
    public static void incrementCounter(Application app, String key) {
        if (app == null) {
            return;
        }
        SharedPreferences prefs = app.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        PrefsManager.getInstance(app).putIntAsync(prefs.getInt(key, 0) + 1, "damixgg_pref", key);
    }

    /**
     * Returns 0 for a null context or a key that was never stored.
     */
    public static int getCounter(Context context, String key) {
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Starts an InitTask unless loading is already set and returns configReady as it stands at
     * return; when the task went to the executor, that is the value from before the task ran.
     */
    public static boolean checkInit(Context context) {
        if (!loading) {
            InitTask task = new InitTask(context, 0);
            boolean displayEnabled = DisplayUtils.enabled;
            // On the main thread the task goes to the executor, elsewhere it runs in place
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ExecutorHolder.execute(task);
            } else {
                task.run();
            }
        }
        return configReady;
    }

    /**
     * Walks adList in priority order and returns the first admob or fb interstitial whose isReady
     * is true. Each item passed over gets a task posted to mainHandler at 2 s steps, except a
     * ready zmob item, which is remembered instead; with several, the last one wins. With no ready
     * admob or fb interstitial, the zmob item is returned with chance 1 in
     * ad_ourapp_showout_ramdon_factor (default 20), otherwise null. Nothing is scanned when adList
     * is empty or AdSettings.canShow refuses.
     */
    public AdItem pickInterstitial(Activity activity) {
        ArrayList adList = this.adList;
        if (adList.size() > 0 && AdSettings.canShow(activity)) {
            // delay starts at 1, so the first posted task waits 2 s, the next 4 s and so on; a
            // ready zmob item hits continue and does not advance it.
            int delay = 1;
            AdItem zmobAd = null;
            for (int i = 0; i < adList.size(); i++) {
                AdItem item = (AdItem) adList.get(i);
                if (TextUtils.equals(item.kind, "zmob")) {
                    if (item.isReady()) {
                        zmobAd = item;
                        continue;
                    }
                    if (mainHandler != null) {
                        mainHandler.postDelayed(new n0_2(1, item, activity), delay * 2000);
                    }
                } else {
                    if ((TextUtils.equals(item.kind, "admob") || TextUtils.equals(item.kind, "fb")) &&
                            TextUtils.equals(item.type, "interstitial") && item.isReady()) {
                        return item;
                    }
                    if (mainHandler != null) {
                        mainHandler.postDelayed(new com.android.billingclient.api.y(4, item, activity), delay * 2000L);
                    }
                }
                delay++;
            }

            // With factor 20, nextInt(20) is 0 one time in 20; a factor of 0 or less never returns
            // the zmob item and keeps nextInt from throwing on a non-positive bound.
            if (zmobAd != null) {
                int factor = activity.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
                        .getInt("ad_ourapp_showout_ramdon_factor", 20);
                if (factor <= 0) {
                    return null;
                }
                if (new Random().nextInt(factor) == 0) {
                    return zmobAd;
                }
                return null;
            }
        }
        return null;
    }


    /**
     * Parses the cached config string from AdSettings into items, fills adList, adsByPid and
     * adsByPlace, then reorders adList by ad_priority_source. It adds to those collections without
     * clearing them, and every caller here calls it only while adsByPlace is empty. It throws
     * JSONException when the cached string or the chosen array text is not valid JSON.
     */
    public final void loadConfig(Context context) throws JSONException {

        ExecutorHolder.execute(new androidx.profileinstaller.c_2(context, 1));

        String cachedConfig;
        // The string is copied inside the AdSettings.lock block and parsed only after the lock is
        // released.
        synchronized (AdSettings.lock) {
            cachedConfig = AdSettings.config;
        }

        // MobileAds is initialized on the first call only, and only while AdmobAdItem.initEnabled
        // is true.
        if (!this.mobAdsInited && AdmobAdItem.initEnabled) {
            MobileAds.initialize(context.getApplicationContext(), new InitCompleteListener());
            this.mobAdsInited = true;
        }

        // An empty or null cached config adds no items, leaving nothing for the reordering below.
        if (!TextUtils.isEmpty(cachedConfig)) {
            JSONObject root = new JSONObject(cachedConfig);
            this.prioritySource = root.optString("ad_priority_source");

            // The item array comes from the first non-empty of vo, ads_v3, ads_v2 and ads; if all
            // four are empty the method returns before any reordering.
            String voField = root.optString("vo");
            if (TextUtils.isEmpty(voField)) {
                voField = root.optString("ads_v3");
                if (TextUtils.isEmpty(voField)) {
                    voField = root.optString("ads_v2");
                    if (TextUtils.isEmpty(voField)) {
                        voField = root.optString("ads");
                        if (TextUtils.isEmpty(voField)) return;
                    }
                }
            }

            JSONArray items = new JSONArray(voField);
            for (int i = 0; i < items.length(); i++) {
                JSONObject entry = items.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (entry == null) continue;

                String adPlace = entry.optString("ad_place");
                String adKind = entry.optString("ad_source");
                String adFormat = entry.optString("ad_type");
                String adPid = entry.optString("ad_pid");
                int ignored = entry.optInt("ad_req_tongyi", 1);
                String pid2 = entry.optString("ad_pid_2");

                // For admob both pids have underscores turned into slashes, e.g. a_b_c becomes
                // a/b/c.
                if (TextUtils.equals(adKind, "admob")) {
                    adPid = adPid.replace("_", "/");
                    pid2 = pid2.replace("_", "/");
                }

                AdItem adItem = null;
                // For zmob the pid must parse as an int, which becomes promoLimit, the number of
                // promos showAd picks among; a non-numeric pid drops the entry, and place and type
                // are not checked.
                if (TextUtils.equals(adKind, "zmob")) {
                    ZmobAdItem zmobItem = new ZmobAdItem();
                    zmobItem.promoLimit = 0;
                    zmobItem.promoList = new ArrayList();
                    zmobItem.pid = adPid;

                    try {
                        zmobItem.promoLimit = Integer.parseInt(adPid);
                        zmobItem.kind = adKind;
                        zmobItem.place = adPlace;
                        zmobItem.type = adFormat;
                        adItem = zmobItem;
                    } catch (Exception e) {
                        adItem = null;
                    }
                } else if (!TextUtils.isEmpty(adKind) && !TextUtils.isEmpty(adPid) &&
                        !TextUtils.isEmpty(adPlace) && !TextUtils.isEmpty(adFormat) &&
                        !TextUtils.equals(adPid, "0")) {

                    if (TextUtils.equals(adKind, "admob")) {
                        adItem = new AdmobAdItem();
                    } else if (TextUtils.equals(adKind, "fb")) {
                        adItem = new FbAdItem();
                    }

                    if (adItem != null) {
                        adItem.pid = adPid;
                        // pid2 is kept only when present and not 0.
                        if (!TextUtils.isEmpty(pid2) && !TextUtils.equals(pid2, "0")) {
                            adItem.pid2 = pid2;
                        }
                        adItem.kind = adKind;
                        adItem.place = adPlace;
                        adItem.configure(adFormat);
                    }
                }

                if (adItem == null) continue;
                // Banner and native_banner items are never stored.
                if (TextUtils.equals("banner", adItem.type) || TextUtils.equals("native_banner", adItem.type)) {
                    continue;
                }

                String pkgName = context.getPackageName();
                // fb items are dropped when the package name is one of the six listed ones; every
                // other item, and fb items in any other package, go on.
                if ((!TextUtils.equals(pkgName, "launcher.super.p.launcher") &&
                        !TextUtils.equals(pkgName, "com.s9launcher.galaxy.launcher") &&
                        !TextUtils.equals(pkgName, "com.s10launcher.galaxy.launcher") &&
                        !TextUtils.equals(pkgName, "com.model.x.launcher") &&
                        !TextUtils.equals(pkgName, "com.model.s10.launcher") &&
                        !TextUtils.equals(pkgName, "com.model.creative.launcher")) ||
                        !TextUtils.equals("fb", adItem.kind)) {

                    // The process name is found by matching this pid among the running processes;
                    // with no match procName stays null, which differs from the package name, so
                    // the item is skipped. A null ActivityManager counts as the main process, and
                    // an exception during the lookup keeps the item.
                    if (TextUtils.equals("app_open", adItem.type)) {
                        try {
                            int pid = android.os.Process.myPid();
                            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            String procName;
                            if (am == null) {
                                procName = context.getPackageName();
                            } else {
                                List procs = am.getRunningAppProcesses();
                                procName = null;
                                if (procs != null) {
                                    Iterator it = procs.iterator();
                                    while (it.hasNext()) {
                                        ActivityManager.RunningAppProcessInfo proc = (ActivityManager.RunningAppProcessInfo) it.next();
                                        if (proc.pid == pid) {
                                            procName = proc.processName;
                                            break;
                                        }
                                    }
                                }
                            }
                            // app-open ads are only kept in the main process
                            if (!TextUtils.equals(procName, context.getPackageName())) continue;
                        } catch (Exception ignored2) {
                        }
                    }

                    this.adList.add(adItem);
                    // Only the first item with a pid is indexed in adsByPid; later duplicates get
                    // it as sibling but still go into adList and the place list.
                    AdItem existing = (AdItem) this.adsByPid.get(adItem.pid);
                    if (existing != null) {
                        adItem.sibling = existing;
                    } else {
                        this.adsByPid.put(adItem.pid, adItem);
                    }

                    ArrayList placeList = (ArrayList) this.adsByPlace.get(adPlace);
                    if (placeList == null) {
                        placeList = new ArrayList();
                        this.adsByPlace.put(adPlace, placeList);
                    }
                    placeList.add(adItem);
                }
            }
        }

        // Reordering needs at least two items, and the value 0 keeps parse order.
        if (this.adList.size() > 1) {
            if (TextUtils.equals(this.prioritySource, "0")) return;

            // admob or fb sorts with CardOrderComparator, admob_fb or fb_admob interleaves the two
            // sources, and any other value keeps parse order.
            if (!TextUtils.equals(this.prioritySource, "admob") && !TextUtils.equals(this.prioritySource, "fb")) {
                if (TextUtils.equals(this.prioritySource, "admob_fb") || TextUtils.equals(this.prioritySource, "fb_admob")) {
                    boolean admobFirst = TextUtils.equals(this.prioritySource, "admob_fb");

                    ArrayList admobList = new ArrayList();
                    ArrayList fbList = new ArrayList();
                    ArrayList otherList = new ArrayList();

                    for (int j = 0; j < this.adList.size(); j++) {
                        AdItem a = (AdItem) this.adList.get(j);
                        if (TextUtils.equals("fb", a.kind)) {
                            fbList.add(a);
                        } else if (TextUtils.equals("admob", a.kind)) {
                            admobList.add(a);
                        } else {
                            otherList.add(a);
                        }
                    }

                    this.adList.clear();
                    // E.g. admob A1, A2, A3 and fb F1 under admob_fb give A1, F1, A2, A3, followed
                    // by zmob and any other items in their earlier order.
                    int maxSize = Math.max(admobList.size(), fbList.size());

                    // interleave the two sources, starting with the preferred one
                    for (int k = 0; k < maxSize; k++) {
                        if (admobFirst) {
                            if (k < admobList.size()) this.adList.add((AdItem) admobList.get(k));
                            if (k < fbList.size()) this.adList.add((AdItem) fbList.get(k));
                        } else {
                            if (k < fbList.size()) this.adList.add((AdItem) fbList.get(k));
                            if (k < admobList.size()) this.adList.add((AdItem) admobList.get(k));
                        }
                    }
                    this.adList.addAll(otherList);
                }
            } else {
                Collections.sort(this.adList, new CardOrderComparator(this, 1));
            }
        }
    }

    /**
     * Shows the given item or, when it is null, the one pickInterstitial chooses; nothing happens
     * if neither yields an item. admob and fb items are shown only when their type is
     * interstitial, and each show that happens is recorded with AdSettings.recordShown.
     */
    public void showAd(AdItem item, Activity activity, ViewGroup adContainer) {
        if (item == null) {
            item = pickInterstitial(activity);
        }
        Objects.toString(item);
        if (item == null) return;

        String kind = item.kind;
        // 65535 means no match; each hash case is confirmed with equals, giving zmob 0, fb 1 and
        // admob 2, so an unknown kind shows nothing.
        char c = 65535;
        switch (kind.hashCode()) {
            case 3260:
                if (kind.equals("fb")) c = 1;
                break;
            case 92668925:
                if (kind.equals("admob")) c = 2;
                break;
            case 3742790:
                if (kind.equals("zmob")) c = 0;
                break;
        }

        if (c == 0) {
            ZmobAdItem zmob = (ZmobAdItem) item;
            // A zmob item returns at once when adContainer is null; the container is not used
            // after this check.
            if (adContainer == null) return;

            ArrayList promoList = zmob.promoList;
            if (promoList.size() > 0 && zmob.promoLimit > 0) {
                // The index is drawn from the first min(promoLimit, list size) promos, e.g.
                // promoLimit 3 with 5 promos picks among indexes 0 to 2.
                int index = new Random().nextInt(Math.min(zmob.promoLimit, promoList.size()));
                PromoItem promo;
                if (index < promoList.size()) {
                    promo = (PromoItem) promoList.get(index);
                } else {
                    promo = (PromoItem) promoList.get(0);
                }
                // A promo with an empty url is neither opened nor recorded.
                if (!TextUtils.isEmpty(promo.url)) {
                    int recommendMode = AppRecommendActivity.mode;
                    Intent intent = new Intent(activity, com.da.config.activity.AppRecommendActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_data", promo);
                    activity.startActivity(intent);
                    AdSettings.recordShown(activity);
                }
            }
        } else if (c == 1) {
            if (TextUtils.equals("interstitial", item.type)) {
                Object ad = item.getAd();
                // fb shows only when getAd returns a fb InterstitialAd instance.
                if (ad instanceof InterstitialAd) {
                    ((InterstitialAd) ad).show();
                    AdSettings.recordShown(activity);
                }
            }
        } else if (c == 2) {
            if ("interstitial".equals(item.type)) {
                // admob casts getAd directly and skips a null ad.
                com.google.android.gms.ads.interstitial.InterstitialAd ad = (com.google.android.gms.ads.interstitial.InterstitialAd) item.getAd();
                if (ad != null) {
                    ad.show(activity);
                    AdSettings.recordShown(activity);
                }
            }
        }
    }

    /**
     * Loads the config if nothing is indexed yet, then posts a task for each item whose isReady is
     * false at 0 s, 2 s, 4 s and so on, in adList order. Ready items do not advance the delay.
     * mainHandler must already exist, as the constructor ensures.
     */
    public void preloadAds(Context context) {
        if (this.adsByPlace.isEmpty()) {
            try {
                this.loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayList adList = this.adList;
        if (adList.isEmpty()) return;

        int delay = 0;
        for (int i = 0; i < adList.size(); i++) {
            AdItem item = (AdItem) adList.get(i);
            if (!item.isReady()) {
                mainHandler.postDelayed(new com.android.billingclient.api.y(5, item, context), delay * 2000);
                delay++;
            }
        }
    }

    /**
     * Loads the config if needed, then preloads unless request_ad_at_startup_f is stored as false;
     * a missing key counts as true.
     */
    public void requestOnStartup(Context context) {
        if (this.adsByPlace.size() == 0) {
            try {
                this.loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        boolean shouldRequest = prefs.contains("request_ad_at_startup_f") ?
                prefs.getBoolean("request_ad_at_startup_f", true) : true;
        if (shouldRequest) {
            this.preloadAds(context);
        }
    }

}
