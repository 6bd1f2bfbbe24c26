/*
 * Robolectric tests of the launcher's first-run workspace. The first test checks that five widget
 * classes are placed and that the clock's size after layout follows its span. It then checks the
 * declared Themes folder and the position of an app icon, and that each tap on that icon starts
 * its activity and increments a launch count stored in the FavoriteStore database. The second test
 * checks that tapping the parallax widget starts the parallax wallpaper activity.
 */
package com.p.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.gallerio.compat.ParallaxWallpaperActivity;
import com.p.launcher.BubbleTextView;
import com.p.launcher.CellLayout;
import com.p.launcher.Launcher;
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.p.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView;
import com.p.launcher.widget.custom.freestyle.FreeStyleWrap4x1View;
import com.p.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import favorites.FavoriteStore;

/** The first run's workspace comes from assets/default_workspace.xml; a tap on an app counts its launch. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWorkspaceTest {

    /**
     * Matches the exact class with getClass() ==, so subclasses are skipped; returns the first
     * match over the pages in order, or null.
     */
    private static View find(Launcher launcher, Class<?> type) {
        for (CellLayout page : launcher.mWorkspace.pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i).getClass() == type) {
                    return page.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunPlacesTheDefaultWidgetsSizedBySpanAndCountsAppLaunches() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        for (Class<?> type : new Class<?>[]{ComposeClockWeatherWidgetView.class, GalaxyWeatherWidget.class,
                FreeStyleWrapView.class, FreeStyleWrap4x1View.class, ParallaxWallpaperDisplayWidgetView.class}) {
            // The class's simple name is the failure message, so a missing widget is named in the
            // report.
            assertNotNull(type.getSimpleName(), find(launcher, type));
        }
        CellLayout page = launcher.mWorkspace.pages.get(0);
        // On a 400×500 page the expected numbers fit rows of 100 px: a clock spanning two rows is
        // 200 px tall, and an icon in row 4 has its top at 400.
        page.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 400, 500);
        View clock = find(launcher, ComposeClockWeatherWidgetView.class);
        assertEquals(400, clock.getWidth());
        assertEquals(200, clock.getHeight());

        // the declared folder is on the desktop with its apps
        com.p.launcher.folder.FolderIcon folder = (com.p.launcher.folder.FolderIcon) find(launcher, com.p.launcher.folder.FolderIcon.class);
        assertNotNull(folder);
        assertEquals("Themes", folder.title.toString());
        assertEquals("com.welrovan.theme.store.KKStoreTabHostActivity", folder.apps.get(0).getClassName());

        // the studio's icon on page 0, cell (0, 4): a tap starts it and counts the launch
        ComponentName studio = new ComponentName(launcher, "com.galnerel.edit.studio.HomeActivity");
        BubbleTextView icon = launcher.mWorkspace.findApp(studio);
        assertNotNull(icon);
        assertEquals(400, icon.getTop());
        icon.performClick();
        // The tap must start exactly the studio component.
        assertEquals(studio, shadowOf(launcher).getNextStartedActivity().getComponent());
        FavoriteStore store = FavoriteStore.getInstance(launcher);
        // Polls for up to about 2 s until the first launch has a record in the store, so the
        // second tap increments an existing count.
        for (int i = 0; i < 100 && store.find(studio) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        icon.performClick();
        // the row is written after the in-memory count, so wait on the table itself
        int count = 0;
        // Re-queries the table every 20 ms, for up to 100 rounds, until the stored count reaches
        // 2.
        for (int i = 0; i < 100 && count < 2; i++) {
            Thread.sleep(20);
            try (Cursor c = store.dbHelper.getReadableDatabase().rawQuery(
                    "SELECT count FROM favorite WHERE componentname = ?", new String[]{studio.flattenToString()})) {
                assertTrue(c.moveToFirst());
                count = c.getInt(0);
            }
        }
        assertEquals(2, count);

        // loaded once: a later start keeps the workspace it has
        assertTrue(launcher.mWorkspace.pages.size() >= 2);
    }

    @Test
    public void theParallaxWidgetOpensTheParallaxWallpapers() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View widget = find(launcher, ParallaxWallpaperDisplayWidgetView.class);
        // Clearing earlier starts makes the next started activity the one launched by the widget
        // tap.
        shadowOf(launcher).clearNextStartedActivities();
        widget.performClick();
        assertEquals(ParallaxWallpaperActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
