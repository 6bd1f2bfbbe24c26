/*
 * Robolectric tests that start the Launcher activity and check its behaviour from outside. They
 * cover how the manifest resolves the home intent, broadcasts that place and then locate an app on
 * the workspace, and backup requests on preference writes. They also cover which activity or
 * dialog a start opens, the live wallpaper view, and the rate listeners. Most tests first seed
 * state through LauncherPrefs or the shadow package manager, then build the activity and inspect
 * started intents or dialogs through Robolectric shadows. Broadcasts and posted work run only when
 * the main looper is idled, so each send is followed by an idle before any assertion.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Makes a component launchable in the shadow package manager: it adds the activity if absent
     * and gives it a MAIN/LAUNCHER filter, so queries for launchable apps return it.
     */
    private static ComponentName registerApp(String pkg, String cls) {
        ComponentName cn = new ComponentName(pkg, cls);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // addIntentFilterForActivity declares a checked NameNotFoundException. The activity
            // was just added, so a throw here means the setup itself broke, and it is reported as
            // a test failure.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return cn;
    }

    @Test
    public void launcherStartsFromTheManifestAndShowsItsLayout() {
        // Restricting the HOME intent to this package keeps other home activities out of the
        // resolution, so the check is that this app's own manifest declares Launcher as a home
        // screen.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertNotNull(ri);
        assertEquals(Launcher.class.getName(), ri.activityInfo.name);
        // setup() drives the activity through create, start, resume and visible, so the layout is
        // inflated before the workspace view is looked up.
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        assertNotNull(launcher.findViewById(R.id.workspace));
    }

    @Test
    public void sendToDesktopPutsTheAppOnTheWorkspaceAndPositioningFindsIt() {
        ComponentName app = registerApp("com.example.clock", "com.example.clock.Main");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        String pkg = launcher.getPackageName();
        // The action name is built from the package name, and setPackage keeps the broadcast
        // inside this app. Here the component travels as its toString text.
        launcher.sendBroadcast(new Intent(pkg + ".ACTION_SEND_TO_DESKTOP")
                .putExtra("componentName", app.toString()).setPackage(pkg));
        // Receivers run on the main looper, so the workspace holds the icon only after the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        BubbleTextView icon = launcher.mWorkspace.findApp(app);
        assertNotNull(icon);

        // The test starts from page 0 with the apps view shown, so the positioning broadcast must
        // leave the apps view and reach the icon. This time the component is sent as a Parcelable
        // ComponentName extra.
        launcher.mWorkspace.snapToPage(0);
        launcher.showAppsView(false, false);
        launcher.sendBroadcast(new Intent(pkg + ".ACTION_PISITIONING")
                .putExtra("componentName", app).setPackage(pkg));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.isSelected());
        assertEquals(android.view.View.VISIBLE, launcher.mWorkspace.getVisibility());

        // the desktop keeps it across starts
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        // A fresh Launcher instance reads the workspace again, so finding the icon shows the
        // placement outlived the first activity. The unrelated component checks that findApp
        // returns nothing for an app never placed.
        assertNotNull(second.mWorkspace.findApp(app));
        assertNull(second.mWorkspace.findApp(new ComponentName("com.example.other", "com.example.other.Main")));
    }

    @Test
    public void aChangedSettingAsksForABackup() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        android.app.backup.BackupManager backup = new android.app.backup.BackupManager(launcher);
        // The shadow counts dataChanged calls, so comparing with the count before the write checks
        // that one preference write asks for exactly one backup.
        int before = shadowOf(backup).getDataChangedCount();
        com.p.launcher.setting.LauncherPrefs.putBoolean(launcher, "pref_common_lock_hidden_app", true);
        assertEquals(before + 1, shadowOf(backup).getDataChangedCount());
    }

    @Test
    public void firstStartOpensTheGuideAndLaterStartsThePrimeUpsellUntilTickedOrPrime() {
        // Clears the shared PrefsManager instance before the first start, so the launcher does not
        // reuse one left by an earlier test.
        app.prefs.PrefsManager.Companion.setInstance(null);
        Launcher first = Robolectric.buildActivity(Launcher.class).setup().get();
        // The first start must open exactly one activity: the quick-setting guide, marked as
        // coming from a new user. The null check after it rules out a second start such as the
        // upsell.
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals("com.p.launcher.welcomeguide.QuickSettingActivity", guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("extra_from_new_user", false));
        assertNull(shadowOf(first).getNextStartedActivity());

        // the guide clears the flag when it opens; an unpaid user's next start offers Prime
        com.p.launcher.setting.LauncherPrefs.putBoolean(first, "pref_first_run_welcome", false);
        // The first-run flag is now cleared, as the guide would clear it, so this start counts as
        // a later one and must offer the Prime upgrade.
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent upsell = shadowOf(second).getNextStartedActivity();
        assertEquals(com.p.ad.billing.UpgradePrimeDialogActivity.class.getName(), upsell.getComponent().getClassName());

        // a Prime user never sees it
        com.p.launcher.setting.LauncherPrefs.putBoolean(first, com.p.launcher.util.OsUtil.PREF_PRIME_USER, true);
        // With the Prime flag set, no activity starts at all. The flag is set back afterwards so
        // the dialog steps below run as an unpaid user.
        assertNull(shadowOf(Robolectric.buildActivity(Launcher.class).setup().get()).getNextStartedActivity());
        com.p.launcher.setting.LauncherPrefs.putBoolean(first, com.p.launcher.util.OsUtil.PREF_PRIME_USER, false);

        // "don't show again" ticked, then "later": no more upsell
        com.p.ad.billing.UpgradePrimeDialogActivity dialog =
                Robolectric.buildActivity(com.p.ad.billing.UpgradePrimeDialogActivity.class, upsell).setup().get();
        // The dialog was built from the upsell intent the second start produced, so it sees the
        // extras the launcher sent. Ticking the box and then pressing later must stop further
        // offers.
        dialog.checkBox.performClick();
        dialog.findViewById(R.id.prime_later).performClick();
        // The dialog's choice is saved through the PrefsManager handler. Idling that handler's
        // looper makes the write land before the next launcher start reads it; otherwise the
        // upsell could appear again.
        shadowOf(((android.os.Handler) app.prefs.PrefsManager.getInstance(dialog).handler).getLooper()).idle();
        assertNull(shadowOf(Robolectric.buildActivity(Launcher.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void aDayAfterTheGuidesRequestItAsksAgainToBeTheDefaultHome() {
        android.content.SharedPreferences prefs = com.p.launcher.setting.LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication());
        // Worked number: 25 * 3600 * 1000L is 90,000,000 ms, which is 25 hours, so the stored
        // request time lies more than a day back. The long suffix keeps the product in long
        // arithmetic.
        prefs.edit().putBoolean("pref_first_run_welcome", false).putBoolean("set_default_launcher_check", true)
                .putLong("set_default_launcher_times", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        // another home app is the default
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new android.content.pm.ActivityInfo();
        other.activityInfo.packageName = "com.example.home";
        other.activityInfo.name = "com.example.home.Home";
        // Registering another home activity for the unrestricted HOME intent makes that intent
        // resolve to the other app. This launcher is then not the default, so the prompt is due.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.p.launcher.dialog.SetDefaultLauncherDialog);
        dialog.findViewById(R.id.set_default).performClick();
        // The set-default button must start an activity for result with the settings' request
        // code, so the answer comes back through onActivityResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(com.p.launcher.setting.SettingsActivity.REQUEST_SET_DEFAULT_LAUNCHER, request.requestCode);

        // asked today: not again
        org.robolectric.shadows.ShadowDialog.reset();
        // The dialog record has been reset and the request time is now from today, so this start
        // must show no dialog.
        Robolectric.buildActivity(Launcher.class).setup();
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void theSavedLiveWallpaperShowsBehindTheWorkspaceAndFollowsChanges() {
        android.content.SharedPreferences prefs = com.p.launcher.setting.LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication());
        // The stored wallpaper name is read at start, so it is committed before the activity is
        // built.
        prefs.edit().putBoolean("pref_first_run_welcome", false).putString("pref_live_wallpaper_name", "aurora").commit();
        org.robolectric.android.controller.ActivityController<Launcher> controller =
                Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        com.gallerio.compat.LiveWallpaperDisplayView display = launcher.liveWallpaperDisplayView;
        assertEquals(android.view.View.VISIBLE, display.getVisibility());
        assertTrue(display.wallpaperFragment.isAdded());
        assertTrue(display.ready);

        // a change while paused waits for the launcher to come back
        controller.pause();
        // While the launcher is paused, the preference change only records a pending load and
        // leaves the fragment in place. Resuming and idling runs that load, which clears
        // pendingLoad and installs a new fragment instance.
        prefs.edit().putString("pref_live_wallpaper_name", "galaxy").commit();
        assertNotNull(display.pendingLoad);
        Object before = display.wallpaperFragment;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(display.pendingLoad);
        assertTrue(before != display.wallpaperFragment);
    }

    @Test
    public void ratePromptRateButtonOpensTheStorePageAndStampsTheRateTime() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Drops activities started during setup, so the next started activity seen is the one the
        // rate listener opens.
        shadowOf(launcher).clearNextStartedActivities();
        // Taken before the click, so lastRateTime >= before proves this click wrote the stamp
        // rather than an earlier one.
        long before = System.currentTimeMillis();
        new app.billing.RateClickListener(launcher, true).onClick(null);
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());
        assertTrue(helper.AnalyticsHelper.lastRateTime >= before);
        // The later listener must start no activity.
        new app.billing.LaterClickListener(launcher, false).onClick(null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
