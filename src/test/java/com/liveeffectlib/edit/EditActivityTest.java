/*
 * Drives EditActivity through Robolectric: activities are built and set up, views are clicked, and
 * the main looper is idled so that fragment transactions and posted work complete before
 * assertions run. pickThroughAddSheet walks the Add sheet to the system picker and feeds back a
 * result. click lays out a RecyclerView at a fixed size, so view holders exist before a position
 * is clicked. The tests read the activity's effectItems, layerItems, modified flag and
 * wallpaperItem. Saved wallpapers are reopened by passing the saved item as the
 * extra_wallpaper_item extra.
 */
package com.liveeffectlib.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.window.embedding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.blooba.WaterDropItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.parallax.ParallaxItem;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.VideoFragmentItem;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Function;

import app.dialog.AddItemSheet;
import app.dialog.LayerSettingsSheet;
import app.wallpaper.parallax.WallpaperListFragment;

/** The live-effect editor, opened from the DIY tile of the parallax store's Mine tab, sets itself up, adds GIF layers and effects, edits and deletes a layer. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /** A gallery that no longer has the picked photo: it answers with no rows. */
    public static class EmptyGallery extends ContentProvider {
        /**
         * Returning true marks the provider as started.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a cursor with the requested columns and no rows, so no path can be read from it.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks uri through the editor's "Add" sheet: the sheet's button, then the system picker's result. */
    static void pickThroughAddSheet(EditActivity activity, Function<AddItemSheet, View> button, String uri) {
        // The Add button shows AddItemSheet under the tag bottomCfg; idling commits that
        // transaction before findFragmentByTag runs.
        activity.findViewById(R.id.add_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // button selects which of the sheet's buttons to press, such as gifButton or photoButton.
        button.apply((AddItemSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomCfg")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the picker intent the sheet started for a result, then answers it with RESULT_OK
        // and the uri as data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out; a position outside
     * the 1080 by 400 area has no holder, and the click then throws NullPointerException.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void addsGifLayersThenEditsAndDeletesOne() {
        // setup takes the activity through create, start and resume, and makes it visible.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class).setup();
        EditActivity activity = controller.get();
        // A new wallpaper: no effects, the default background is the only layer.
        assertTrue(activity.effectItems.isEmpty());
        assertEquals(1, activity.layerItems.size());
        assertSame(activity.backgroundItem, activity.layerItems.get(0));

        // "Add" opens the add-media sheet; its GIF button asks the system photo picker for a GIF.
        for (int i = 1; i <= 2; i++) {
            // Two picks, ending in /1 and /2, each add one GIF layer, in pick order.
            pickThroughAddSheet(activity, sheet -> sheet.binding.gifButton, "content://media/picked/" + i);
        }

        assertEquals(2, activity.effectItems.size());
        GifItem gifItem = (GifItem) activity.effectItems.get(0);
        GifItem second = (GifItem) activity.effectItems.get(1);
        assertEquals(Uri.parse("content://media/picked/1"), gifItem.uri);
        assertTrue(gifItem.userGif);
        assertTrue(activity.modified);
        // Once effects exist, the default background is no longer listed; layerItems matches
        // effectItems.
        assertEquals(activity.effectItems, activity.layerItems);

        // A tap on the wallpaper opens the layer settings on the GIF layer.
        activity.findViewById(R.id.wallpaper_preview_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The layer settings sheet reuses the bottomCfg tag that the Add sheet used.
        LayerSettingsSheet layers = (LayerSettingsSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomCfg");
        View root = layers.getView();
        ((SeekBar) root.findViewById(R.id.alpha_seekbar)).setProgress(40);
        ((SeekBar) root.findViewById(R.id.rotate_seekbar)).setProgress(90);
        // Alpha is progress / 100, so 40 gives 0.4; the rotation progress is used as degrees
        // unchanged, so 90 gives 90.
        assertEquals(0.4f, gifItem.alpha, 0.001f);
        assertEquals(90f, gifItem.rotation, 0.001f);
        // The GIF fields are there for a GIF layer.
        assertTrue(root.findViewById(R.id.play_when_click) != null);

        // Deleting the selected layer selects the one left; closing the sheet takes it off the wallpaper.
        RecyclerView strip = root.findViewById(R.id.layer_rv);
        // The layer strip is laid out 200 pixels tall so that position 0, the first GIF, has a
        // holder whose delete button can be clicked.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        // After the delete, the sheet has one tab left and selects the remaining GIF.
        assertEquals(1, layers.tabs.size());
        assertSame(second, layers.item);
        // The effect list is checked only after the sheet closes and the looper runs.
        layers.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.effectItems.size());
        assertSame(second, activity.effectItems.get(0));
        // The removed item keeps the alpha it was given; the delete does not reset it.
        assertEquals(0.4f, gifItem.alpha, 0.001f);
    }

    @Test
    public void effectPanelAddsAnEffectOrOpensItsSettings() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The first row of the effect panel holds the effects clicked below by position.
        LiveEffectContainerView row = (LiveEffectContainerView) activity.effectContainerView.containerViews.get(0);

        // The finger effect has no settings screen: it joins the wallpaper at once.
        click(row, 2);
        assertEquals(1, activity.effectItems.size());
        assertTrue(activity.effectItems.get(0) instanceof FingerItem);
        assertEquals("finger", row.adapter.selectedName);

        // The RGB light opens its settings screen instead.
        click(row, 0);
        // Position 0 starts the RGB light settings screen with a plain start, not for a result;
        // effectItems stays at one, while the surface view already has items.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RGBLightSettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, activity.effectItems.size());
        assertFalse(activity.surfaceView.items.isEmpty());

        // The settings screen sends the edited light back: it joins the wallpaper and its row is ticked.
        RGBLightItem edited = new RGBLightItem();
        // The edited light comes back as a broadcast restricted to this package; idling lets the
        // receiver run, which appends the light and selects its row by name.
        activity.sendBroadcast(new Intent("action_change_live_effect_item")
                .setPackage(activity.getPackageName()).putExtra("extra_rgb_light_item", edited));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.effectItems.size());
        assertTrue(activity.effectItems.get(1) instanceof RGBLightItem);
        assertEquals(edited.getName(), row.adapter.selectedName);
    }

    @Test
    public void savedWallpaperOpensAgainWithItsEffects() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The set-wallpaper button stays hidden until the wallpaper has been saved.
        assertEquals(View.GONE, activity.setWallpaperButton.getVisibility());
        // Position 3 adds the effect that reopens as a WaterDropItem below.
        click((LiveEffectContainerView) activity.effectContainerView.containerViews.get(0), 3);
        // Saving clears modified, shows the set-wallpaper button and writes a config file at
        // wallpaperItem.configPath.
        activity.findViewById(R.id.save).performClick();
        assertFalse(activity.modified);
        assertEquals(View.VISIBLE, activity.setWallpaperButton.getVisibility());
        WallpaperItem saved = activity.wallpaperItem;
        assertTrue(new File(saved.configPath).isFile());

        // "Set wallpaper" opens the saved wallpaper's preview, which applies it.
        activity.setWallpaperButton.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());

        // Reopening with the saved item as an extra rebuilds its single effect from the saved
        // config and lists it once in the effect panel.
        Intent edit = new Intent(activity, EditActivity.class).putExtra("extra_wallpaper_item", saved);
        EditActivity again = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        assertEquals(1, again.effectItems.size());
        assertTrue(again.effectItems.get(0) instanceof WaterDropItem);
        assertEquals(1, again.effectContainerView.items.size());
    }

    /** A GIF the user picked is saved with the wallpaper and is the user's GIF again when it is reopened. */
    @Test
    public void pickedGifComesBackWhenTheSavedWallpaperIsOpened() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        pickThroughAddSheet(activity, sheet -> sheet.binding.gifButton, "content://media/picked/1");
        activity.findViewById(R.id.save).performClick();

        Intent edit = new Intent(activity, EditActivity.class).putExtra("extra_wallpaper_item", activity.wallpaperItem);
        EditActivity again = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // The reopened GIF keeps its picked uri and the user flag and is not marked built-in.
        GifItem gif = (GifItem) again.effectItems.get(0);
        assertEquals(Uri.parse("content://media/picked/1"), gif.uri);
        assertTrue(gif.userGif);
        assertFalse(gif.builtIn);
    }

    @Test
    public void diyTileOfTheMineTabOpensTheEditor() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WallpaperListFragment mine = new WallpaperListFragment();
        mine.filterMode = 8;
        // commitNow attaches the fragment synchronously, so its recyclerView exists on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView grid = mine.recyclerView;
        click(grid, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pickedFolderBecomesParallaxAndVideoLayers() throws Exception {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The folder holds two pictures, a video, a txt config and a doc file, each containing its
        // own name as bytes.
        File folder = new File(activity.getCacheDir(), "picked/sea");
        folder.mkdirs();
        for (String name : new String[]{"a.png", "b.jpg", "clip.mp4", "cfg.txt", "notes.doc"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(name.getBytes("UTF-8"));
            }
        }
        // Loading disables the back button; once the folder has been handled it must be enabled
        // again.
        activity.setLoading(true);
        assertFalse(activity.findViewById(R.id.back).isEnabled());

        // run is called directly on the test thread, and the idle afterwards completes the work it
        // posted to the main looper.
        new f_2(4, activity, DocumentFile.fromFile(folder)).run();
        shadowOf(Looper.getMainLooper()).idle();

        // The copy in the external cache is the source: its pictures and config; the video goes first.
        assertEquals(2, activity.effectItems.size());
        VideoFragmentItem video = (VideoFragmentItem) activity.effectItems.get(0);
        ParallaxItem parallax = (ParallaxItem) activity.effectItems.get(1);
        // The folder is copied into the external cache under its own name; the layers point at
        // that copy, not at the picked folder.
        File copy = new File(activity.getExternalCacheDir(), "sea");
        assertEquals(new File(copy, "clip.mp4").getAbsolutePath(), video.videoPath);
        assertEquals(copy.getAbsolutePath(), parallax.folderPath);
        // The txt file becomes the parallax config, and the doc file is not copied.
        assertEquals("cfg.txt", parallax.config);
        assertFalse(new File(copy, "notes.doc").exists());
        assertTrue(activity.modified);
        assertTrue(activity.findViewById(R.id.back).isEnabled());
    }

    /** A picked photo its gallery has no path for adds no layer, and the editor stays open. */
    @Test
    public void pickedPhotoWithoutAPathAddsNothing() {
        Robolectric.setupContentProvider(EmptyGallery.class, "gallery");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        pickThroughAddSheet(activity, sheet -> sheet.binding.photoButton, "content://gallery/photo/1");

        // With no row to read, no layer is added, modified stays false and the activity does not
        // finish.
        assertTrue(activity.effectItems.isEmpty());
        assertEquals(1, activity.layerItems.size());
        assertFalse(activity.modified);
        assertFalse(activity.isFinishing());
    }
}
