/*
 * Robolectric tests for the search screen, each run against a server that StoreTestSupport starts
 * in setUp and stops in tearDown. The open helper builds a SearchActivity and waits until three
 * hot-word views and two top-site items are present, so the assertions that follow see loaded
 * data. One test reaches search from the launcher's gesture and checks the hot words, their stored
 * count and file, and the URLs started for typed and tapped queries. Another checks the layout,
 * the engine choice and whether it persists. The third round-trips the card list through
 * CardManager and back into the activity.
 */
package com.example.search;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.Launcher;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import app.animation.CardDragCallback;
import app.hotword.HotWordStorage;
import app.launcher.util.LauncherUtils;
import com.welrovan.theme.store.StoreTestSupport;
import server.StoreServer;

/** The search screen (hot words and a query, the engine, the card manager). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Server created fresh for each test; held here so tearDown stops the same instance that setUp
     * started.
     */
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    /**
     * Tests rely on this exact loaded state, so that, for example, child 2 of the hot-word content
     * is the third hot word.
     */
    private SearchActivity open() throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> activity.hotWords.content.getChildCount() == 3 && activity.topSitesAdapter.getItemCount() == 2);
        return activity;
    }

    /**
     * Sets the query text, then sends only an ENTER key-down with no key-up; the tests expect that
     * single event to start the web search.
     */
    private static void typeAndEnter(SearchActivity activity, String query) {
        activity.searchInput.setText(query);
        activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theSearchGestureOpensSearchWithHotWordsAndAQuerySearchesTheWeb() throws Exception {
        // These prefs are written and committed before the Launcher is built, so the gesture call
        // below runs with the stored "11" swipe-up value already in place.
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_first_run_welcome", false).putString("pref_gesture_swipe_up", "11").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherUtils.Companion.startGestureAction(3, launcher);
        // Only the class of the started intent is checked; Robolectric records started activities
        // but does not launch them, so open builds the SearchActivity separately.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        SearchActivity activity = open();
        // The first hot word's text, the stored count of 3 and the HotWord.txt contents all come
        // from the loaded hot words; "pasta recipes" is also the third view clicked below.
        assertEquals("weather tomorrow", ((TextView) activity.hotWords.content.getChildAt(0)).getText().toString());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("count_hotwords", 0));
        assertTrue(HotWordStorage.readFile(HotWordStorage.getFile(activity, "HotWord.txt")).contains("pasta recipes"));

        typeAndEnter(activity, "red fox");
        // With no engine chosen, the query is percent-encoded into the Google search URL, so the
        // space in "red fox" becomes %20.
        assertEquals("https://www.google.com/search?q=red%20fox",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // a hot word searches itself
        activity.hotWords.content.getChildAt(2).performClick();
        assertEquals("https://www.google.com/search?q=pasta%20recipes",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The delete icon clears the input to an empty string.
        activity.views.deleteIcon.performClick();
        assertEquals("", activity.searchInput.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenEngineIsSavedAndSearches() throws Exception {
        SearchActivity activity = open();
        // Idles the main looper so pending layout passes run before any positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        // the engine row and the top sites fit the screen's width, each name on one line
        int width = activity.getWindow().getDecorView().getWidth();
        // For each child of the engine radio group and of the top-sites list, the left x on screen
        // plus the width must not exceed the window width, and the label must take one line; with
        // a 1080-wide window, an item at x=900 may be at most 180 wide.
        for (ViewGroup row : new ViewGroup[]{activity.findViewById(R.id.search_engine_group), activity.topSitesLayout.list}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView item = (TextView) row.getChildAt(i);
                int[] at = new int[2];
                item.getLocationOnScreen(at);
                assertTrue(item.getText() + " fits", at[0] + item.getWidth() <= width && item.getLineCount() == 1);
            }
        }
        activity.findViewById(R.id.rb_5).performClick();
        // The choice is written as "duckduckgo" under the engine_style key in the engine_style
        // preference file; mode 0 is MODE_PRIVATE.
        assertEquals("duckduckgo", activity.getSharedPreferences("engine_style", 0).getString("engine_style", null));

        typeAndEnter(activity, "owls");
        // The next search uses the stored engine's URL form instead of the default.
        assertEquals("https://duckduckgo.com/?q=owls", shadowOf(activity).getNextStartedActivity().getDataString());

        // A second, newly built activity must show rb_5 checked, so the choice is read back from
        // preferences rather than kept in the first activity.
        SearchActivity again = open();
        assertTrue(((RadioGroup) again.findViewById(R.id.search_engine_group)).getCheckedRadioButtonId() == R.id.rb_5);
    }

    @Test
    public void theCardManagerHidesAndReordersHomeCards() throws Exception {
        SearchActivity activity = open();
        activity.views.settingIcon.performClick();
        // The settings icon starts CardManager for a result with request code 1, passing the
        // current card order in the "list" extra.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList("recent_apps", "hot_word", "top_sites"), request.intent.getStringArrayListExtra("list"));

        // CardManager is built from the captured intent, because the started activity itself never
        // runs.
        CardManager manager = Robolectric.buildActivity(CardManager.class, request.intent).setup().get();
        RecyclerView list = manager.findViewById(R.id.card_list);
        // Measuring and laying out the list at 480 by 800 creates the view holders, so positions 0
        // to 2 can be looked up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // hide the recent apps, then drag the top sites above the hot words
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_item_sign).performClick();
        // Calls onMove directly with source position 2 and target 1, the move that dragging top
        // sites onto hot words would report.
        new CardDragCallback(manager).onMove(list, list.findViewHolderForAdapterPosition(2),
                list.findViewHolderForAdapterPosition(1));
        manager.findViewById(R.id.ok).performClick();
        // OK finishes with RESULT_OK and the remaining cards in their new order; the hidden
        // recent_apps card is left out of the list.
        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals(Arrays.asList("top_sites", "hot_word"), result.getStringArrayListExtra("list"));

        // Passing the result back under the original request intent lets SearchActivity rebuild
        // its card container with two children, top sites first, and drop recent_apps from
        // cardList.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        ViewGroup cards = activity.views.cardContainer;
        assertEquals(2, cards.getChildCount());
        assertEquals(R.id.top_sites, cards.getChildAt(0).getId());
        assertEquals(R.id.hot_word, cards.getChildAt(1).getId());
        assertFalse(activity.cardList.contains("recent_apps"));
    }
}
