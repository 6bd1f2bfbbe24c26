/*
 * Checks that tags picked in the filter popup narrow the new-themes list and that taking them back
 * restores it. Each round opens the popup with showFilter, clicks chips in a style or color row
 * and presses apply. The main looper is then idled so the posted refresh runs before the list, the
 * selected tags and the tag bar are checked. setUp loads the store first, because the list comes
 * from it.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.theme.model.ThemeInfo;
import app.theme.store.ThemeStoreFragment;
import server.StoreServer;

/** New themes filtered by the tags picked in the filter popup. */
@RunWith(RobolectricTestRunner.class)
public class NewThemeFilterTest {

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
        // the store keeps the theme list
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        ThemeStoreFragment store = (ThemeStoreFragment) host.getSupportFragmentManager().findFragmentByTag("f0");
        // Waits until the store holds all three themes; without this the activity below could
        // start with a shorter list.
        waitFor(() -> store.latestView.items.size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    /**
     * Keeps the order of the themes, so the assertions compare both which themes are shown and
     * their order.
     */
    private static List<String> names(List<ThemeInfo> themes) {
        List<String> names = new ArrayList<>();
        for (ThemeInfo theme : themes) {
            names.add(theme.name);
        }
        return names;
    }

    /**
     * Clicks the chip at index within the FlowLayout row found by id; clicking a chip that is
     * already picked takes its tag back, as the third round shows.
     */
    private static void pick(PopupWindow popup, int row, int index) {
        ((FlowLayout) popup.getContentView().findViewById(row)).getChildAt(index).performClick();
    }

    @Test
    public void pickedTagsNarrowTheListAndATagTakenBackWidensIt() {
        NewThemeTabActivity activity = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        // Before any filter, all three themes show in this order.
        assertEquals(Arrays.asList("Forest", "Ocean", "Royal"), names(activity.themes));

        PopupWindow popup = activity.showFilter();
        pick(popup, R.id.new_theme_filter_style, 0); // Dark
        popup.getContentView().findViewById(R.id.new_theme_filter_apply).performClick();
        // Apply's effect is posted to the main looper, so it is run here before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Forest", "Royal"), names(activity.themes));
        assertEquals(Arrays.asList("Dark"), activity.selectedTags);
        assertEquals(View.VISIBLE, activity.selectedTagBar.getVisibility());

        popup = activity.showFilter();
        // Dark stays picked from the first round; with Purple added, only Royal matches, so a
        // theme must carry every picked tag.
        pick(popup, R.id.new_theme_filter_color, 3); // Purple; Dark stays
        popup.getContentView().findViewById(R.id.new_theme_filter_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Royal"), names(activity.themes));

        popup = activity.showFilter();
        pick(popup, R.id.new_theme_filter_style, 0); // Dark taken back
        pick(popup, R.id.new_theme_filter_color, 3); // Purple taken back
        popup.getContentView().findViewById(R.id.new_theme_filter_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Forest", "Ocean", "Royal"), names(activity.themes));
        // With no tag left, the selected-tag bar is hidden again, after being visible in the first
        // round.
        assertEquals(View.GONE, activity.selectedTagBar.getVisibility());
    }
}
