/*
 * Checks the theme store tab against the local store server: the latest themes in order,
 * re-sorting them through the sort dialog, and opening one category's themes. setUp starts the
 * server, builds the tab host and waits until the store fragment has loaded three themes, so each
 * test starts from a loaded list.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.theme.model.ThemeInfo;
import app.theme.store.ThemeStoreFragment;
import server.StoreServer;

/** The store's latest themes from the store server, their sorting, one category's themes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    private StoreServer server;
    private KKStoreTabHostActivity activity;
    /**
     * The store fragment is looked up under the tag f0; the cast fails if another fragment is
     * found there.
     */
    private ThemeStoreFragment store;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
        activity = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        store = (ThemeStoreFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> store.latestView.items.size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    private static List<String> names(List<ThemeInfo> themes) {
        List<String> names = new ArrayList<>();
        for (ThemeInfo theme : themes) {
            names.add(theme.name);
        }
        return names;
    }

    @Test
    public void latestThemesComeNewestFirstAndTheSortDialogReordersThem() {
        // Newest first means this order for the served themes.
        assertEquals(Arrays.asList("Forest", "Ocean", "Royal"), names(store.latestView.items));
        // three themes and the "all categories" cell
        assertEquals(4, store.latestView.adapter.getItemCount());

        store.sortButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second option in the sort dialog's list; the new order is applied on the main
        // looper, which is idled before the check.
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("Royal", "Forest", "Ocean"), names(store.latestView.items));
        // The choice is kept as index 1 under theme_latest_sort; the default of -1 would show that
        // nothing was stored.
        assertEquals(1, activity.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", -1));
    }

    @Test
    public void aCategoryOpensWithItsThemes() {
        ThemeCategoryView categories = store.categoryView;
        // Categories are listed in the order the server gives them.
        assertEquals(Arrays.asList("Nature", "Luxury"), categories.categories);

        GridView grid = categories.categoryGrid;
        // Position 0 is the first category cell, Nature.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeEachCategoryActivity.class.getName(), next.getComponent().getClassName());

        // The category screen is built from the intent the click recorded.
        ThemeEachCategoryActivity category = Robolectric.buildActivity(ThemeEachCategoryActivity.class, next).setup().get();
        assertEquals(Arrays.asList("Forest", "Ocean"), names(category.themeList));
        // Two items for two themes: this adapter has no extra cell, unlike the latest list's four.
        assertEquals(2, category.adapter.getItemCount());
        assertTrue(category.themeData != null);
        // its title shows in the bar
        assertEquals("Nature", category.getSupportActionBar().getTitle().toString());
    }
}
