/*
 * Robolectric test of the rows on both tabs of ParallaxWallpaperActivity, served by a
 * GuideConfigServer over the parallax_liked test resources. setUp points
 * ResultUtils.SERVER_PROPERTY at the server, and tearDown clears the property and closes the
 * server. The single test follows each row's click to the intent it starts. It ends by choosing a
 * video in CustomVideoSelectorActivity from the fake media provider, then checks the stored path,
 * the live wallpaper name and the live wallpaper change intent.
 */
package com.gallerio.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.video.CustomVideoSelectorActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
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

import com.gallery.imageselector.MediaSelectorsTest;

import server.GuideConfigServer;
import util.Preconditions;
import util.ResultUtils;

/** The parallax list's top-liked strip and promo tile, the Mine tab's picture motion and custom video tiles (the custom video wallpaper). */
@RunWith(RobolectricTestRunner.class)
public class ParallaxRowsTest {

    private GuideConfigServer server;

    @Before
    public void setUp() throws Exception {
        // Both lists are static, so without clearing them they would keep items from an earlier
        // test run in the same JVM.
        ParallaxWallpaperActivity.wallpaperDataList.clear();
        ParallaxWallpaperActivity.cachedWallpapers.clear();
        server = new GuideConfigServer(new File(getClass().getResource("/parallax_liked").toURI()));
        // The property is set before any activity is built, so it is already in place when the
        // screen loads.
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    /**
     * Measures the list at an exact 1080 by 4000 and lays it out so rows up to the requested
     * position get view holders; without a layout pass, findViewHolderForAdapterPosition would
     * find none.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rowsOfBothTabsOpenWhatTheyShow() throws Exception {
        ParallaxWallpaperActivity activity = Robolectric.buildActivity(ParallaxWallpaperActivity.class).setup().get();
        RecyclerView parallax = activity.parallaxFragment.recyclerView;
        // Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper each time
        // so posted results are delivered, until the adapter holds five items.
        for (int i = 0; i < 500 && parallax.getAdapter().getItemCount() < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // top-liked strip, aurora, dunes, tides, promo tile
        assertEquals(5, parallax.getAdapter().getItemCount());
        // Only the first and last view types are checked, against the values the adapter uses for
        // the strip and the promo tile.
        assertEquals(0x4, parallax.getAdapter().getItemViewType(0));
        assertEquals(0x40, parallax.getAdapter().getItemViewType(4));

        row(parallax, 0).findViewById(R.id.view_all).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperListActivity.class.getName(), all.getComponent().getClassName());
        ArrayList<WallpaperItem> liked = all.getParcelableArrayListExtra("extra_wallpaper_items");
        // The liked items arrive as tides, then dunes, an order that differs from the list's
        // aurora, dunes, tides.
        assertEquals(2, liked.size());
        assertEquals("tides", liked.get(0).name);
        assertEquals("dunes", liked.get(1).name);

        // The live photo app is not installed: its store page opens.
        row(parallax, 4).performClick();
        Intent promo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        assertTrue(promo.getDataString().endsWith("id=photowall.live.wallpaper"));

        RecyclerView mine = activity.mineFragment.recyclerView;
        // The Mine tab holds three items; positions 1 and 2 are the picture motion and custom
        // video tiles clicked below.
        assertEquals(3, mine.getAdapter().getItemCount());
        row(mine, 1).performClick();
        assertEquals(PicMotionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The custom video tile: a video of the device becomes the live-effect wallpaper's video.
        row(mine, 2).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomVideoSelectorActivity.class.getName(), open.getComponent().getClassName());
        // The fake media provider from MediaSelectorsTest answers the "media" authority and the
        // video read permission is granted; the loop then waits, up to 500 rounds of 10 ms, for
        // the selector's videos list to be set.
        Robolectric.setupContentProvider(MediaSelectorsTest.Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        CustomVideoSelectorActivity videos = Robolectric.buildActivity(CustomVideoSelectorActivity.class, open).setup().get();
        for (int i = 0; i < 500 && videos.videos == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is sea.mp4, the first video row the fake provider returns, which is why that path
        // is expected after confirming.
        row(videos.list, 0).performClick();
        videos.confirmButton.performClick();
        assertEquals("/sdcard/Movies/sea.mp4", Preconditions.getPrefs(videos).getString("pref_custom_video_wallpaper_path", ""));
        assertEquals(CustomVideoSelectorActivity.NAME, Preconditions.getLiveWallpaperName(videos));
        Intent offered = shadowOf(videos).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, offered.getAction());
        assertTrue(videos.isFinishing());
    }
}
