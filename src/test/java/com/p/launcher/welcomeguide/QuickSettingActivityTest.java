/*
 * Robolectric tests drive the welcome guide, started as for a new user, against a local config
 * server that serves stub wallpaper files. setUp clears the static wallpaper state and the
 * preferences singleton so that each test's start() waits on its own wallpaper copy. Each test
 * then presses the right and left buttons to move through the pages and checks the fragments that
 * are shown, the online wallpaper list, the download and preview, and the final apply. The apply
 * checks cover the result code, the default-home request, and the theme, clock and icon settings
 * written. tearDown restores the flavor flags, the clock widget id and the server property that
 * one test changes.
 */
package com.p.launcher.welcomeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.Utilities;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.GuideConfigServer;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingActivityTest {

    /**
     * Created anew for each test and closed in tearDown; its host reaches the guide only through
     * the app.server system property.
     */
    GuideConfigServer server;

    @Before
    public void setUp() throws Exception {
        // These lists and the copy flag are static, so they outlive a test; without clearing them,
        // start() could see a leftover true flag and non-empty list and return before this test's
        // copy ran.
        WallpaperSelectFragment.sWallpaperItems.clear();
        WallpaperSelectFragment.wallpaperInfos.clear();
        WallpaperSelectFragment.wallpaperCopyState[0] = false;
        // the preferences singleton keeps the context of the test that made it
        app.prefs.PrefsManager.Companion.setInstance(null);
        // The property must be set before start() builds the activity, since the guide asks that
        // host for its online wallpaper list.
        server = new GuideConfigServer(new File("stubs/server/guide_wallpapers"));
        System.setProperty("app.server", server.host());
    }

    @After
    public void tearDown() throws Exception {
        // The home-style test switches to the other flavor and sets a widget id; restoring them
        // here keeps later tests on the defaults even when that test fails midway.
        Utilities.IS_PARALLAX_LAUNCHER = true;
        Utilities.IS_RR_LAUNCHER = false;
        QuickSettingActivity.sComposeClockWidgetId = -1;
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * Gives background threads about half a second of real time (50 rounds of 10 ms), draining
     * whatever they posted to the main thread after each pause.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The guide's copy, list and downloads run on shared pools that earlier tests' work can hold up. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Returns as soon as done is true or after 10 s of wall time; it never fails on timeout,
        // so callers assert the condition themselves afterwards.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static QuickSettingActivity start() throws InterruptedException {
        // The new-user extra is the case in which the tests expect the left (skip) button hidden
        // on the first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickSettingActivity.class)
                .putExtra("extra_from_new_user", true);
        QuickSettingActivity guide = Robolectric.buildActivity(QuickSettingActivity.class, intent).setup().get();
        // the wallpaper page polls for the copy once a second of the looper's clock, which idle() does not move
        idleUntil(() -> WallpaperSelectFragment.wallpaperCopyState[0] && !WallpaperSelectFragment.sWallpaperItems.isEmpty());
        return guide;
    }

    @Test
    public void theGuideStepsNextPreviousAndApplyAndMarksTheFirstRunDone() throws Exception {
        QuickSettingActivity guide = start();
        // Building the guide alone has already written the first-run flag: it is read with a
        // default of true, so false proves a write happened.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(guide, "pref_first_run_welcome", true));
        // a new user cannot skip
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.left_btn).getVisibility());

        // From the first page, tagged "function", the right button moves to the wallpaper page.
        guide.findViewById(R.id.right_btn).performClick();
        idle();
        WallpaperSelectFragment wallpapers = (WallpaperSelectFragment)
                guide.getSupportFragmentManager().findFragmentByTag("wallpaper_fragment");
        assertNotNull(wallpapers);
        // the online list arrived through the config host
        assertEquals(1, wallpapers.getWallpaperCfgInfoList().size());
        assertEquals("aurora", wallpapers.getWallpaperCfgInfoList().get(0).name);

        // previous goes back to the first page
        guide.findViewById(R.id.left_btn).performClick();
        idle();
        // Stepping back re-adds the first page's fragment.
        assertTrue(guide.getSupportFragmentManager().findFragmentByTag("function").isAdded());
    }

    @Test
    public void aWallpaperIsDownloadedPreviewedAndTheGuideAppliesAndAsksToBeTheDefaultHome() throws Exception {
        QuickSettingActivity guide = start();
        guide.findViewById(R.id.right_btn).performClick();
        idle();
        WallpaperSelectFragment wallpapers = (WallpaperSelectFragment)
                guide.getSupportFragmentManager().findFragmentByTag("wallpaper_fragment");
        // the built-in wallpapers are copied: the first (built-in) entry is chosen
        assertEquals(0, wallpapers.selected);

        RecyclerView list = wallpapers.binding.selectRv;
        // Measuring and laying out at 1080×600 makes the RecyclerView create and bind view
        // holders, without which findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        idle();
        // The built-in wallpapers come first, so the last adapter position is the single online
        // entry.
        int last = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        idle();
        assertEquals(last, wallpapers.selected);
        // The chosen online wallpaper is downloaded as wallpaper.png into the directory kept for
        // its name; the extra idle() lets the preview posted after the download run.
        File downloaded = new File(helper.AnalyticsHelper.getWallpaperDir(guide, "aurora"), "wallpaper.png");
        idleUntil(downloaded::exists);
        idle();
        assertTrue(downloaded.exists());
        assertNotNull(guide.liveWallpaperDisplayView.wallpaperFragment);

        guide.findViewById(R.id.right_btn).performClick();
        idle();
        assertNotNull(guide.getSupportFragmentManager().findFragmentByTag("apply_fragment"));
        // another home app is the default: apply asks to become it
        android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
        other.activityInfo = new android.content.pm.ActivityInfo();
        other.activityInfo.packageName = "com.example.home";
        other.activityInfo.name = "com.example.home.Home";
        shadowOf(guide.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        // On the last page the right button applies: the guide finishes with RESULT_OK, starts the
        // set-default-launcher request, and records in a preference that it asked.
        guide.findViewById(R.id.right_btn).performClick();
        idle();
        assertTrue(guide.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertEquals(com.p.launcher.setting.SettingsActivity.REQUEST_SET_DEFAULT_LAUNCHER,
                shadowOf(guide).getNextStartedActivityForResult().requestCode);
        assertTrue(LauncherPrefs.getPrefs(guide).getBoolean("set_default_launcher_check", false));
    }

    @Test
    public void theHomeStyleStepAppliesTheChosenThemeClockAndIconAdapter() throws Exception {
        // In this flavor the page after the first is the theme page; widget id 5 is what makes the
        // stored clock key widget_type_5.
        Utilities.IS_PARALLAX_LAUNCHER = false;
        Utilities.IS_RR_LAUNCHER = true;
        QuickSettingActivity.sComposeClockWidgetId = 5;
        QuickSettingActivity guide = start();
        guide.findViewById(R.id.right_btn).performClick();
        idle();
        ThemeSelectFragment themes = (ThemeSelectFragment)
                guide.getSupportFragmentManager().findFragmentByTag("theme_fragment");
        RecyclerView list = themes.binding.selectRv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // Picks the second theme in the list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1, themes.selected);
        // the theme's wallpaper is previewed behind the guide
        assertNotNull(((android.widget.ImageView) guide.findViewById(R.id.preview_static_wallpaper)).getDrawable());

        // Two more presses reach the end, and the second one applies and finishes the guide.
        guide.findViewById(R.id.right_btn).performClick();
        idle();
        guide.findViewById(R.id.right_btn).performClick();
        idle();
        assertTrue(guide.isFinishing());
        assertEquals("com.oro.launcher.o.round", com.welrovan.theme.ThemeStoreUtils.getThemePackageName(guide));
        // The clock type is stored under widget_type_ plus the compose clock widget id, so
        // "widget_type_5" here.
        assertEquals("compose_clock_2", guide.getSharedPreferences("compose_widget_prefs", 0).getString("widget_type_5", ""));
        // icon_adapter1.json's settings
        assertEquals(100, LauncherPrefs.getPrefs(guide).getInt("pref_icon_size_scale", 0));
        // and its icon pack, installed where the icon pack section's loader reads it
        com.android.wallpaper.util.IconAdapterBeanV2 pack = new com.google.gson.Gson().fromJson(new String(
                java.nio.file.Files.readAllBytes(new File(guide.getFilesDir(), "icon_pack/icon_pack.json").toPath())),
                com.android.wallpaper.util.IconAdapterBeanV2.class);
        assertEquals("Dream bubble", pack.getTags().get(0).getName());
        // Loading the first tag's first color option through the loader must yield one icon color.
        assertEquals(1, iconpack.IconPackDataLoader.getInstance(guide).loadColorOption(guide,
                pack.getTags().get(0).getColorOptions().get(0), pack.getVersion()).getIcon_colors().size());
        // A default of -1 tells an unset dock shape apart from the value 1 the icon adapter sets.
        assertEquals(1, LauncherPrefs.getPrefs(guide).getInt(LauncherPrefs.PREF_DOCK_SHAPE, -1));
    }
}
