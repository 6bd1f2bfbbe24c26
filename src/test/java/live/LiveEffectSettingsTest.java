/*
 * Drives the live-effect editing screens the way a user would: editor rows, colour pickers, seek
 * bars, the photo picker and touches on the picture canvas. It then saves, applies the wallpaper
 * through PreviewActivity and creates a LiveWallpaperServices engine to read back what it loaded.
 * openSettings, applyAndLoad and find carry each test from a tap to the renderer the engine built.
 * Each settings screen is finished, paused and followed by an idle main looper before the next one
 * opens and before the editor saves.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.colorpicker.ColorPickerDialog;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.LiveEffectContainerView;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import app.livewallpaper.LiveWallpaperEngine;
import app.wallpaper.parallax.WallpaperListFragment;
import app.talranor.renderer.EffectRendererHolder;
import app.talranor.renderer.Renderer;
import clock.BezierClockRenderer;
import helper.AnalyticsHelper;
import live.effect.ui.PicMotionRenderer;
import newtoncradle.NewtonCradleRenderer;
import particle.ParticleRenderer;
import rgblight.BreathLightRenderer;
import rgblight.LightEffectConfig;
import util.Preconditions;
import video.RippleRenderer;

/** What the live-effect settings screens set reaches the wallpaper the engine loads. */
@RunWith(RobolectricTestRunner.class)
public class LiveEffectSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs all tasks waiting on the main looper, so work queued by a paused screen has finished
     * before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 40 by 30 PNG filled with one colour into the cache folder and returns its file URI,
     * as a picker result would carry. Because every pixel has that colour, a later pixel check
     * works at any point inside the image.
     */
    private Uri picture(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps row position of the editor's effect panel and starts the settings screen it opened. */
    private <T extends Activity> ActivityController<T> openSettings(EditActivity editor, int position, Class<T> screen) {
        // Only the first row of the container is used. A RecyclerView binds its view holders
        // during layout, so without the measure and layout calls the holder lookup would return
        // null. The activity the editor started must be the expected screen, and that same intent
        // builds it, keeping its extras.
        LiveEffectContainerView row = (LiveEffectContainerView) editor.effectContainerView.containerViews.get(0);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 400);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Applies the wallpaper from its preview and returns what a new engine loads. */
    private ArrayList<EffectRendererHolder> applyAndLoad(WallpaperItem item) {
        // The preview's progress bar is its apply control. Clicking it stores the chosen
        // wallpaper, so a service created afterwards builds an engine whose items come from that
        // choice.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM, item)).setup().get();
        preview.progressBar.performClick();
        LiveWallpaperServices service = Robolectric.setupService(LiveWallpaperServices.class);
        return ((LiveWallpaperEngine) service.onCreateEngine()).items;
    }

    /**
     * Returns the renderer of the first holder of the given type. With no match it throws an
     * AssertionError naming the type, so the test fails with a clear message.
     */
    private static Renderer find(ArrayList<EffectRendererHolder> holders, Class<?> type) {
        for (EffectRendererHolder holder : holders) {
            if (type.isInstance(holder.renderer)) {
                return holder.renderer;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void lightAndPictureScreensHandTheirEffectsToTheWallpaper() throws Exception {
        // One editor instance stays open across all three screens, and its item list collects what
        // each screen returned.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();

        // Breath light: switched off, a slower cycle and a new first colour.
        ActivityController<BreathLightSettingActivity> breath = openSettings(editor, 1, BreathLightSettingActivity.class);
        BreathLightSettingActivity breathScreen = breath.get();
        ((SeekBar) breathScreen.findViewById(R.id.breath_light_speed)).setProgress(15000);
        // The speed bar feeds the screen's preview renderer at once, before anything is saved.
        assertEquals(15000, breathScreen.previewView.getRenderer().speed);
        ((CompoundButton) breathScreen.findViewById(R.id.breath_light_switch)).setChecked(false);
        ((LinearLayout) breathScreen.findViewById(R.id.breath_light_colors)).getChildAt(0).performClick();
        ((ColorPickerDialog) ShadowDialog.getLatestDialog()).listener.onColorChanged(Color.GREEN);
        // Finishing and then pausing drives the screen through onPause. Idling afterwards lets
        // posted work finish before the editor opens the next row and before save reads its items.
        breathScreen.finish();
        breath.pause();
        idle();

        // RGB light: a new speed, a new colour in the first slot, and switched off.
        ActivityController<RGBLightSettingActivity> rgb = openSettings(editor, 0, RGBLightSettingActivity.class);
        RGBLightSettingActivity rgbScreen = rgb.get();
        ((SeekBar) rgbScreen.findViewById(R.id.rgb_light_speed)).setProgress(4000);
        ((LinearLayout) rgbScreen.findViewById(R.id.rgb_light_colors)).getChildAt(0).performClick();
        ((ColorPickerDialog) ShadowDialog.getLatestDialog()).listener.onColorChanged(Color.BLUE);
        ((CompoundButton) rgbScreen.findViewById(R.id.rgb_light_switch)).setChecked(false);
        rgbScreen.finish();
        rgb.pause();
        idle();

        // The cradle's picture effect: a slot tap opens the photo picker, the picked picture fills it.
        ActivityController<PictureEffectSettingActivity> pictures = openSettings(editor, 4, PictureEffectSettingActivity.class);
        PictureEffectSettingActivity pictureScreen = pictures.get();
        // Tapping the first slot launches the picker for a result, and the result is fed back
        // carrying the red PNG's URI.
        pictureScreen.slots.getChildAt(0).performClick();
        Intent picker = shadowOf(pictureScreen).getNextStartedActivityForResult().intent;
        shadowOf(pictureScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture("ball.png", Color.RED)));
        // After one picked picture the slot row has two views, yet the cradle below loads a single
        // ball, so only one of them carries a picture.
        assertEquals(2, pictureScreen.slots.getChildCount());
        pictureScreen.finish();
        pictures.pause();
        idle();

        assertEquals(3, editor.effectItems.size());
        // save runs before applyAndLoad, which hands the editor's wallpaperItem to the preview.
        editor.save();
        ArrayList<EffectRendererHolder> loaded = applyAndLoad(editor.wallpaperItem);

        // Each setting made on a screen reappears in the engine's renderers. The breath light has
        // the 15000 cycle, its switched-off flag and Color.GREEN in the first colour. The marquee
        // config has 4000, Color.BLUE and rgbEnabled false.
        BreathLightRenderer breathLight = (BreathLightRenderer) find(loaded, BreathLightRenderer.class);
        assertEquals(15000, breathLight.cycle());
        assertFalse(breathLight.item.enabled);
        assertEquals(Color.GREEN, breathLight.colors[0]);
        LightEffectConfig marquee = (LightEffectConfig) find(loaded, LightEffectConfig.class);
        assertEquals(4000, marquee.cycleTime);
        assertEquals(Color.BLUE, marquee.colors[0]);
        assertFalse(marquee.rgbEnabled);
        NewtonCradleRenderer cradle = (NewtonCradleRenderer) find(loaded, NewtonCradleRenderer.class);
        assertEquals(1, cradle.ballBitmaps.size());
        // Pixel (5, 5) lies inside the 40 by 30 picture, so it reads the red the picture was
        // filled with.
        assertEquals(Color.RED, cradle.ballBitmaps.get(0).getPixel(5, 5));
    }

    @Test
    public void picMotionEditorSavesAWallpaperTheEngineMoves() throws Exception {
        // The picture-motion tile of the parallax store's Mine tab opens the editor.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WallpaperListFragment mine = new WallpaperListFragment();
        // The mode is set before the fragment is added, so it is in place when the fragment builds
        // its list.
        mine.filterMode = 8;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mine.recyclerView.layout(0, 0, 1080, 1920);
        // Position 1 is the picture-motion tile; the activity the host started is then built from
        // that same intent.
        mine.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class, opened).setup().get();
        // The photo picker opens at once; the picked photo replaces the empty hint.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture("photo.png", Color.CYAN)));
        // The hint icon is gone and imageLoaded is set only after the picker result has arrived.
        assertEquals(View.GONE, activity.binding.emptyIcon.getVisibility());
        assertTrue(activity.imageLoaded);
        View texture = activity.binding.textureView;
        // The texture view gets a 400 by 300 size so that the touch coordinates below fall inside
        // it.
        texture.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        texture.layout(0, 0, 400, 300);

        // A drag adds a motion arrow, a tap a fixed point.
        long t = SystemClock.uptimeMillis();
        // All four events share down time t. The first pair moves 200 pixels, from (100, 100) to
        // (300, 100), and becomes a motion arrow. The second pair lifts where it went down, at
        // (200, 250), and becomes a fixed point. States keep touch order: index 0 is the arrow
        // with active false, index 1 the point with active true.
        texture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 100, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 250, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 250, 0));
        assertEquals(2, activity.renderer.states.size());
        assertFalse(activity.renderer.states.get(0).active);
        assertTrue(activity.renderer.states.get(1).active);

        // The speed bar: more progress is a shorter loop, kept when the drag ends.
        SeekBar speed = activity.binding.speedSeekBar;
        speed.setProgress(12000);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called by
        // hand; that is where the value is kept. With progress 12000 the renderer's loop time
        // becomes 8000, and the same 8000 is stored under pref_pic_motion_speed_time.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(8000, activity.renderer.speedTime);
        assertEquals(8000, Preconditions.getPrefs(app).getInt("pref_pic_motion_speed_time", 0));
        activity.binding.playButton.performClick();
        assertEquals(1, activity.binding.playView.state);

        // Saving opens PreviewActivity. The activity's wallpaperItem then goes through apply, and
        // the engine's PicMotionRenderer has the picture, both states and the 8000 loop time.
        activity.binding.saveButton.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<EffectRendererHolder> loaded = applyAndLoad(activity.wallpaperItem);
        PicMotionRenderer motion = (PicMotionRenderer) find(loaded, PicMotionRenderer.class);
        assertTrue(motion.hasBitmap);
        assertEquals(2, motion.states.size());
        assertEquals(8000, motion.speedTime);
    }

    @Test
    public void previewKeepsTheParallaxSensitivity() {
        // A bare item with only a name is enough to open the preview for this check.
        WallpaperItem item = new WallpaperItem();
        item.name = "calm";
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM, item)).setup().get();
        SeekBar bar = preview.sensitivityBar;
        bar.setProgress(80);
        // As with the other seek bars here, onStopTrackingTouch is called by hand. Progress 80 is
        // stored as 0.8 under parallax_wallpaper_sensitivity_x. Taking the last broadcast ignores
        // any sent earlier.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(0.8f, Preconditions.getPrefs(app).getFloat("parallax_wallpaper_sensitivity_x", 0f), 0.001f);
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action_parallax_sensitivity_change", sent.getAction());
    }

    /**
     * NATIVE graphics make Canvas draw real pixels, which the clock check counts; with
     * Robolectric's legacy graphics the frame would stay empty.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void engineBuildsEveryEffectAndPlaysOnlyAVideoThatExists() throws Exception {
        // The config names six items. The pic_motion entry refers to params.json by a name within
        // the same folder, and every image entry uses the absolute path of one magenta PNG from
        // the cache.
        File dir = new File(AnalyticsHelper.getResourceDir(app, "mixed"));
        dir.mkdirs();
        picture("p.png", Color.MAGENTA);
        String png = new File(app.getCacheDir(), "p.png").getAbsolutePath();
        try (FileWriter out = new FileWriter(new File(dir, "params.json"))) {
            out.write("[{\"isFixedPoint\":false,\"startX\":0.2,\"startY\":0.2,\"endX\":0.4,\"endY\":0.2}]");
        }
        try (FileWriter out = new FileWriter(new File(dir, AnalyticsHelper.EFFECT_CONFIG))) {
            out.write("[{\"item\":\"bezier_clock\"},{\"item\":\"picture_particle\",\"images\":[\"" + png + "\"]},"
                    + "{\"item\":\"pic_motion\",\"image\":\"" + png + "\",\"params\":\"params.json\"},{\"item\":\"wave\",\"image\":\"" + png + "\"},"
                    + "{\"item\":\"breath_light\",\"cycle_time\":9000},{\"item\":\"video\",\"video\":\"/nowhere/clip.mp4\"}]");
        }
        Preconditions.saveWallpaperResourcePath(app, "");
        // The engine loads the wallpaper named here, so it reads the "mixed" folder written above.
        Preconditions.setLiveWallpaperName(app, "mixed");
        LiveWallpaperEngine engine = (LiveWallpaperEngine) Robolectric.setupService(LiveWallpaperServices.class).onCreateEngine();
        // All six entries become holders, the video included, but hasVideo stays false because
        // /nowhere/clip.mp4 does not exist.
        assertEquals(6, engine.items.size());
        assertFalse(engine.hasVideo);
        Bitmap frame = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        BezierClockRenderer clock = (BezierClockRenderer) find(engine.items, BezierClockRenderer.class);
        // The clock gets a 300 by 600 size before drawing. The loop samples every fourth pixel
        // both ways, 75 by 150 = 11250 points, and counts any that is not fully transparent black;
        // one is enough to show the clock drew.
        clock.onSurfaceChanged(300, 600);
        clock.draw(new android.graphics.Canvas(frame));
        int drawn = 0;
        for (int y = 0; y < 600; y += 4) {
            for (int x = 0; x < 300; x += 4) {
                drawn += frame.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        assertTrue(drawn > 0);
        // The particle effect holds one bitmap for its one image path, and the picture-motion and
        // wave renderers have decoded theirs.
        assertEquals(1, ((ParticleRenderer) find(engine.items, ParticleRenderer.class)).bitmaps.size());
        assertTrue(((PicMotionRenderer) find(engine.items, PicMotionRenderer.class)).hasBitmap);
        assertNotNull(((RippleRenderer) find(engine.items, RippleRenderer.class)).bitmap);

        // The wallpaper's own settings (its chooser entry): the breath light's speed, kept for the engine.
        ActivityController<LiveEffectSettingActivity> settings = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup();
        LiveEffectSettingActivity screen = settings.get();
        // The settings screen lists the six items of the wallpaper named above, and its speed bar
        // starts disabled. The loop clicks the child view at each index whose item is a
        // BreathLightItem, as the rows follow the item order. The bar then shows 9000, the
        // config's cycle_time.
        assertEquals(6, screen.items.size());
        assertFalse(screen.speedBar.isEnabled());
        for (int i = 0; i < screen.items.size(); i++) {
            if (screen.items.get(i) instanceof BreathLightItem) {
                ((LinearLayout) screen.findViewById(R.id.live_effect_setting_items)).getChildAt(i).performClick();
            }
        }
        assertEquals(9000, screen.speedBar.getProgress());
        screen.speedBar.setProgress(3000);
        screen.finish();
        settings.pause();
        // loadItems reads the settings again, so the engine's breath light now cycles in 3000
        // instead of 9000.
        engine.loadItems();
        assertEquals(3000, ((BreathLightRenderer) find(engine.items, BreathLightRenderer.class)).cycle());
    }
}
