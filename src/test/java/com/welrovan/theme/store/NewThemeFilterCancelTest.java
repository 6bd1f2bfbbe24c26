/*
 * Checks that cancelling the new-themes filter popup throws away a tag picked in it. The path runs
 * from the store screen's filter button to the new-themes screen, then to its popup, where one
 * chip is clicked before cancel. Afterwards the popup must be closed, no tag selected and all
 * three themes still listed.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.store.ThemeStoreFragment;
import server.StoreServer;

/** The filter popup's cancel closes it (SidebarClickListener kind 6) and leaves the list unfiltered. */
@RunWith(RobolectricTestRunner.class)
public class NewThemeFilterCancelTest {

    @Test
    public void cancelClosesThePopupWithoutFiltering() throws Exception {
        // The server is stopped in the finally block, which also clears the system property that
        // points the app at it, so a failed assertion does not leave it set for later tests.
        StoreServer server = StoreTestSupport.startServer();
        try {
            KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
            ThemeStoreFragment store = (ThemeStoreFragment) host.getSupportFragmentManager().findFragmentByTag("f0");
            // The new-themes screen is built only after the store has loaded all three themes, so
            // it has the full list to start from.
            waitFor(() -> store.latestView.items.size() == 3);
            host.findViewById(R.id.theme_filter).performClick();
            // Robolectric records started activities instead of launching them, so the new-themes
            // screen is built from the intent that the filter click recorded.
            NewThemeTabActivity activity = Robolectric.buildActivity(NewThemeTabActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();

            activity.findViewById(R.id.new_theme_filter).performClick();
            // The popup is taken as the latest window the shadow application saw shown, which is
            // the one just opened by the filter button.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ((FlowLayout) popup.getContentView().findViewById(R.id.new_theme_filter_style)).getChildAt(0).performClick();
            // Cancel comes after a chip was clicked, so the assertions below show that a pick made
            // in the popup is dropped and not kept.
            popup.getContentView().findViewById(R.id.new_theme_filter_cancel).performClick();

            assertFalse(popup.isShowing());
            assertTrue(activity.selectedTags.isEmpty());
            // Three themes means no filter ran; the same count the store loaded.
            assertEquals(3, activity.themes.size());
        } finally {
            StoreTestSupport.stopServer(server);
        }
    }
}
