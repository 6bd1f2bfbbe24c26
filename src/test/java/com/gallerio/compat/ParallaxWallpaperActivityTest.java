/*
 * Robolectric tests of ParallaxWallpaperActivity against a GuideConfigServer over the parallax
 * test resources, whose catalogue holds aurora and dunes. Each test clears the activity's static
 * lists and points ResultUtils.SERVER_PROPERTY at the server. It then starts the activity with a
 * NEW_TASK intent through start and waits for the catalogue with the local waitFor. The tests
 * cover listing and tab switching, liking a row and opening its preview, a saved own wallpaper
 * reaching the Mine tab, and the sort popup's top-ranked and default orders.
 */
package com.gallerio.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.livewallpaper.WallpaperItemViewHolder;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import helper.AnalyticsHelper;
import server.GuideConfigServer;
import util.ResultUtils;

/** The parallax store lists the config host's catalogue, switches tabs, sorts, opens and likes; its Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxWallpaperActivityTest {

    private GuideConfigServer server;

    @Before
    public void setUp() throws Exception {
        ParallaxWallpaperActivity.wallpaperDataList.clear();
        ParallaxWallpaperActivity.cachedWallpapers.clear();
        server = new GuideConfigServer(new File(getClass().getResource("/parallax").toURI()));
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    /**
     * Idles the main looper before each check, so a condition met by posted work is seen at once;
     * after 500 tries with 20 ms sleeps, about 10 seconds, the test fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** As the parallax wallpaper widget opens it (ActionClickListener kind 5). */
    private static ParallaxWallpaperActivity start() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ParallaxWallpaperActivity.class));
        // The explicit component and the NEW_TASK flag reproduce that launch; the intent carries
        // no extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(ParallaxWallpaperActivity.class, intent).setup().get();
    }

    /**
     * Maps a raw list to the names of its WallpaperItem elements, so the order can be compared
     * with a list of strings; any other element type throws ClassCastException.
     */
    private static List<String> names(ArrayList items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(((WallpaperItem) item).name);
        }
        return names;
    }

    @Test
    public void theCatalogueIsListedAndTheTabsSwitchThePages() throws Exception {
        ParallaxWallpaperActivity activity = start();
        // The adapter counts three items while the wallpapers list has two, so adapter positions
        // are not wallpaper indexes; position 1 shows dunes, as the like test below confirms.
        waitFor(() -> activity.parallaxFragment.recyclerView.adapter.getItemCount() == 3);
        assertEquals(Arrays.asList("aurora", "dunes"), names(activity.parallaxFragment.wallpapers));
        assertEquals(View.GONE, activity.parallaxFragment.loadingContainer.getVisibility());
        assertTrue(((View) activity.tabView.labelViews.get(0)).isSelected());
        // A wallpaper with no likes shows "0".
        assertEquals("0", row(activity, 1).likesNumber.getText().toString());

        // Clicking the second tab's view and idling moves the pager to page 1 and moves the
        // selected state from label 0 to label 1.
        activity.tabView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(((View) activity.tabView.labelViews.get(1)).isSelected());
        assertFalse(((View) activity.tabView.labelViews.get(0)).isSelected());
    }

    /**
     * Lays the list out at 1080 by 1600 before the lookup, so the holder at the position exists.
     */
    private static WallpaperItemViewHolder row(ParallaxWallpaperActivity activity, int position) {
        RecyclerView list = activity.parallaxFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return (WallpaperItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aLikeIsCountedAndKeptAndAWallpaperOpensItsPreview() throws Exception {
        ParallaxWallpaperActivity activity = start();
        waitFor(() -> activity.parallaxFragment.recyclerView.adapter.getItemCount() == 3);
        WallpaperItemViewHolder row = row(activity, 1);
        // A like raises the count from 0 to 1, selects the like container and stores the item
        // under PREF_LIKED_WALLPAPERS in default preferences, where parseWallpapers reads it back.
        row.likeContainer.performClick();
        assertEquals("1", row.likesNumber.getText().toString());
        assertTrue(row.likeContainer.isSelected());
        String liked = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(AnalyticsHelper.PREF_LIKED_WALLPAPERS, "");
        assertEquals(Arrays.asList("dunes"), names(AnalyticsHelper.parseWallpapers(liked)));

        // A freshly looked-up holder for row 1 is clicked; the started intent targets
        // PreviewActivity and carries the dunes item as EXTRA_WALLPAPER_ITEM.
        row(activity, 1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("dunes", ((WallpaperItem) open.getParcelableExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM)).name);
    }

    @Test
    public void anOwnWallpaperSavedShowsOnTheMineTab() throws Exception {
        ParallaxWallpaperActivity activity = start();
        waitFor(() -> activity.parallaxFragment.wallpapers.size() == 2);
        assertTrue(activity.mineFragment.wallpapers.isEmpty());
        // Saving through AnalyticsHelper and idling the looper is enough for the Mine fragment's
        // list to hold the new item, with no reload of the activity.
        AnalyticsHelper.saveWallpaperItem(activity, new WallpaperItem("my_photo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("my_photo"), names(activity.mineFragment.wallpapers));
    }

    @Test
    public void topRankedSortsByRankAndKeepsItOnReloadAndDefaultRestoresTheCatalogueOrder() throws Exception {
        ParallaxWallpaperActivity activity = start();
        waitFor(() -> activity.parallaxFragment.wallpapers.size() == 2);
        // the catalogue ranks dunes above aurora
        ((WallpaperItem) ParallaxWallpaperActivity.wallpaperDataList.get(1)).sortOrder = 5;

        activity.findViewById(R.id.sort).performClick();
        // The sort button shows a PopupWindow, which is fetched as the latest one from the
        // application shadow; clicking its top-ranked entry sorts the list and dismisses the
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.parallax_sort_top).performClick();
        assertEquals(Arrays.asList("dunes", "aurora"), names(activity.parallaxFragment.wallpapers));
        assertFalse(popup.isShowing());
        // the catalogue handed to the list again (as its loader does) stays in rank order
        activity.parallaxFragment.filterWallpapers(ParallaxWallpaperActivity.wallpaperDataList);
        assertEquals(Arrays.asList("dunes", "aurora"), names(activity.parallaxFragment.wallpapers));

        activity.findViewById(R.id.sort).performClick();
        // Default brings back the catalogue order, aurora then dunes, even though dunes still has
        // sortOrder 5.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.parallax_sort_default).performClick();
        assertEquals(Arrays.asList("aurora", "dunes"), names(activity.parallaxFragment.wallpapers));
    }
}
