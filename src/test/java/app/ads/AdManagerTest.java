/*
 * Runs AdManager under Robolectric against a fixed ad config: which slots it builds, how a failed
 * load is counted, and how the show and request limits and the one-ad-per-activity rule act. Each
 * test resets the shared singletons in setUp, and settle drains the queued work before assertions.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.config.AdSettings;
import app.prefs.PrefsManager;

/** The config's ad slots, the daily limits and the one-per-screen rule; no ad ever shows. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Show cap 2, a priority source, two exit interstitials, one home interstitial and one home
     * banner.
     */
    private static final String CONFIG = "{\"ad_priority_source\":\"fb\",\"ad_show_max\":2,"
            + "\"ads\":["
            + "{\"ad_place\":\"exit\",\"ad_source\":\"admob\",\"ad_type\":\"interstitial\",\"ad_pid\":\"ca-app-pub-1_2\"},"
            + "{\"ad_place\":\"exit\",\"ad_source\":\"fb\",\"ad_type\":\"interstitial\",\"ad_pid\":\"77\"},"
            + "{\"ad_place\":\"home\",\"ad_source\":\"zmob\",\"ad_type\":\"interstitial\",\"ad_pid\":\"3\"},"
            + "{\"ad_place\":\"home\",\"ad_source\":\"admob\",\"ad_type\":\"banner\",\"ad_pid\":\"9\"}]}";

    private Context app;
    private Activity activity;
    private AdManager manager;

    @Before
    public void setUp() {
        // Clears the prefs singleton and sets the config before the manager is built, so each test
        // starts from this config alone.
        PrefsManager.Companion.setInstance(null);
        AdSettings.config = CONFIG;
        // the manager's state is static: start from none
        AdManager.managerReady = false;
        AdManager.application = null;
        AdManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        manager = new AdManager(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdItem slot(String place, int index) {
        return (AdItem) ((List) manager.adsByPlace.get(place)).get(index);
    }

    private void settle() {
        // Runs the prefs handler's queued work and then the main looper's, so counter writes and
        // posted callbacks finish before assertions.
        shadowOf(((Handler) PrefsManager.getInstance(app).handler).getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theConfigGivesTheSlotsInPriorityOrderAndNoAdEverShows() {
        assertTrue(AdManager.managerReady);
        // Four entries are configured but three slots are expected, with the priority source
        // first.
        assertEquals(3, manager.adList.size());
        assertEquals("fb", ((AdItem) manager.adList.get(0)).kind);
        AdItem admob = slot("exit", 0);
        // The stored pid has its underscore turned into a slash.
        assertEquals("ca-app-pub-1/2", admob.pid);

        manager.preloadAds(app);
        // Ten seconds of main-looper time let the loads fail, after which one unfilled request is
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals("fail", admob.loadState);
        assertEquals(1, AdManager.getCounter(app, "daily_req_ad_no_filled"));
        assertFalse(admob.isReady());

        assertNull(manager.pickInterstitial(activity));
        manager.showAd(null, activity, new FrameLayout(activity));
        manager.showAd(slot("home", 0), activity, new FrameLayout(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theLauncherBuildsTheManagerAtStart() {
        AdManager.managerReady = false;
        // Before the launcher starts, getInstance hands back the no-op manager.
        assertTrue(AdManager.getInstance(app) instanceof NoopAdManager);
        Robolectric.buildActivity(com.p.launcher.Launcher.class).setup();
        AdManager started = AdManager.getInstance(app);
        assertFalse(started instanceof NoopAdManager);
        assertEquals(3, started.adList.size());
    }

    @Test
    public void theDailyLimitsAndOneAdPerScreenHold() {
        assertTrue(AdSettings.canShow(activity));
        // One recorded show blocks a second on the same activity, while another activity may still
        // show.
        AdSettings.recordShown(activity);
        assertFalse(AdSettings.canShow(activity));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdSettings.canShow(other));

        // Reaching maxShows daily shows blocks every activity.
        for (int i = 0; i < AdManager.maxShows; i++) {
            AdManager.incrementCounter(AdManager.application, "daily_show_ad");
            settle();
        }
        assertFalse(AdSettings.canShow(other));

        AdmobAdItem slot = (AdmobAdItem) slot("exit", 0);
        // With unfilled requests already at maxRequests, reload leaves the slot at "none" and does
        // not count again.
        app.getSharedPreferences("damixgg_pref", 0).edit()
                .putInt("daily_req_ad_no_filled", AdManager.maxRequests).commit();
        slot.reload();
        settle();
        assertEquals("none", slot.loadState);
        assertEquals(AdManager.maxRequests, AdManager.getCounter(app, "daily_req_ad_no_filled"));
    }

    @Test
    public void theConfigsLimitsAreKeptForTheNextStart() throws Exception {
        // Polls for up to 100 × 20 ms for the show cap to be written, as it may land after the
        // manager's construction.
        for (int i = 0; i < 100 && !app.getSharedPreferences("damixgg_pref", 0).contains("ad_show_max"); i++) {
            Thread.sleep(20);
        }
        assertEquals(2, app.getSharedPreferences("damixgg_pref", 0).getInt("ad_show_max", 0));
        AdManager next = new AdManager(app);
        assertEquals(2, AdManager.maxShows);
        // The config sets no request cap, and the test expects 200.
        assertEquals(200, AdManager.maxRequests);
    }
}
