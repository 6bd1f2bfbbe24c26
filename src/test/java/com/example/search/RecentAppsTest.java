/*
 * Runs the launcher and the search screen together to check the recent-apps card. Apps are
 * installed in the shadow package manager and clicked, either on the workspace or in the app list,
 * so that the store from FavoriteStore.getInstance records the launch. A new SearchActivity is
 * then built and laid out, and the card's rows are read and their tap and long-press quick actions
 * driven. Each test turns off the first-run welcome preference before building the launcher.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.BubbleTextView;
import com.p.launcher.Launcher;
import com.p.launcher.allapps.AllAppsContainerViewTest;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.theme.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import favorites.FavoriteStore;

/** Apps started from the launcher show in the search screen's recent-apps card, with their quick actions. */
@RunWith(RobolectricTestRunner.class)
public class RecentAppsTest {

    @Test
    public void anAppStartedFromTheLauncherIsListedStartsAndIsLocated() throws Exception {
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.Main");
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = clock.getPackageName();
        pkg.applicationInfo = new android.content.pm.ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        // Registers the package and an activity with a MAIN and LAUNCHER filter, so the clock is a
        // launchable app; no label is set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(clock, main);
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_first_run_welcome", false).commit();

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Puts the clock on the workspace and clicks its icon; the click is what gets the launch
        // recorded in the store.
        BubbleTextView icon = launcher.mWorkspace.addApp(clock);
        icon.performClick();
        FavoriteStore store = FavoriteStore.getInstance(launcher);
        // Polls up to 100 times, 20 ms apart (about two seconds), since the record may appear only
        // after the click returns.
        for (int i = 0; i < 100 && store.find(clock) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(store.find(clock));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With a recent app recorded, the result panel is visible when the search screen opens.
        assertEquals(View.VISIBLE, search.resultPanel.container.getVisibility());
        RecyclerView list = search.resultPanel.list;
        // Rows exist only after measure and layout, so the list is laid out before a view holder
        // is looked up.
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The clock was installed without a label, and its title is expected to start with the
        // package name.
        assertTrue(((android.widget.TextView) row.findViewById(com.welrovan.plauncher.R.id.recent_app_title)).getText().toString().startsWith("com.example.clock"));

        // a tap starts it
        row.performClick();
        assertEquals(clock, shadowOf(search).getNextStartedActivity().getComponent());

        // long-press: app info, then locate on the desktop
        assertTrue(row.performLongClick());
        ViewGroup actions = (ViewGroup) search.appAdapter.quickActionPopup.window.getContentView();
        actions.getChildAt(1).performClick();
        Intent info = shadowOf(search).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.clock", info.getDataString());

        assertTrue(row.performLongClick());
        actions = (ViewGroup) search.appAdapter.quickActionPopup.window.getContentView();
        // Child 0 locates the app: the search screen finishes and the clock's workspace icon
        // becomes selected.
        actions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertTrue(icon.isSelected());
    }

    @Test
    public void addToDesktopPutsAnAppWithoutADesktopIconThereOnce() throws Exception {
        // Installed with a label but never placed on the workspace; this app is started from the
        // all-apps list instead.
        ComponentName tide = AllAppsContainerViewTest.installApp("com.example.tide", "com.example.tide.Main", "Tide");
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showAppsView(false, true);
        RecyclerView apps = launcher.appsView.recyclerView;
        layOut(apps);
        apps.getChildAt(0).performClick();
        FavoriteStore store = FavoriteStore.getInstance(launcher);
        StoreTestSupport.waitFor(() -> store.find(tide) != null);
        // Starting the app from the list records the launch but leaves no desktop icon.
        assertNull(launcher.mWorkspace.findApp(tide));
        // The new icon is later expected on the current page, so the workspace is moved to its
        // last page first.
        launcher.mWorkspace.snapToPage(launcher.mWorkspace.pages.size() - 1);

        // Two rounds: in the first, the app has no desktop icon; in the second, one already
        // exists. The copy count below shows that the second round adds no duplicate.
        for (int round = 0; round < 2; round++) {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            RecyclerView list = search.resultPanel.list;
            layOut(list);
            assertTrue(list.getChildAt(0).performLongClick());
            ((ViewGroup) search.appAdapter.quickActionPopup.window.getContentView()).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(search.isFinishing());
        }
        BubbleTextView icon = launcher.mWorkspace.findApp(tide);
        assertNotNull(icon);
        assertTrue(icon.isSelected());
        assertEquals(launcher.mWorkspace.getCurrentPage(), icon.getParent());
        // Counts every BubbleTextView for this app across all pages; exactly one must remain after
        // both rounds.
        int copies = 0;
        for (com.p.launcher.CellLayout page : launcher.mWorkspace.pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                copies += child instanceof BubbleTextView && tide.equals(((BubbleTextView) child).componentName) ? 1 : 0;
            }
        }
        assertEquals(1, copies);
    }

    @Test
    public void theCardListsTheAppStartedLastFirst() throws Exception {
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FavoriteStore store = FavoriteStore.getInstance(launcher);
        java.util.Map<String, BubbleTextView> icons = new java.util.HashMap<>();
        // Round corners is started twice; computeIfAbsent reuses its first icon the second time,
        // so its later start makes it the most recent.
        for (String label : new String[]{"Round corners", "Tide Table", "Atlas Walks", "Round corners"}) {
            String pkg = "com.example." + label.replace(" ", "").toLowerCase();
            ComponentName cn = AllAppsContainerViewTest.installApp(pkg, pkg + ".Main", label);
            // The launch count before this click; the poll below waits for the count to change,
            // which also covers a repeat start of an app already in the store.
            int started = store.find(cn) == null ? 0 : store.find(cn).count;
            Thread.sleep(5); // the card orders by launch time, so the launches lie apart
            icons.computeIfAbsent(label, l -> launcher.mWorkspace.addApp(cn)).performClick();
            for (int i = 0; i < 100 && (store.find(cn) == null || store.find(cn).count == started); i++) {
                Thread.sleep(20);
            }
            // Advances the main looper by a second after each start so that any delayed work
            // queued by the launch runs before the next app.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        RecyclerView list = Robolectric.buildActivity(SearchActivity.class).setup().get().resultPanel.list;
        layOut(list);
        StringBuilder card = new StringBuilder();
        // Reads only the top three rows: three distinct apps, with Round corners listed once even
        // though it was started twice.
        for (int i = 0; i < 3; i++) {
            card.append(((android.widget.TextView) list.getChildAt(i).findViewById(com.welrovan.plauncher.R.id.recent_app_title)).getText()).append(';');
        }
        // Newest first: Round corners (its second start came last), then Atlas Walks, then Tide
        // Table.
        assertEquals("Round corners;Atlas Walks;Tide Table;", card.toString());
    }

    /** Measures and lays out the list 1000 px wide, so its rows exist. */
    private static void layOut(RecyclerView list) {
        // Height is capped at 2000 px with AT_MOST, and the list is then laid out at whatever
        // height it measured.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }
}
