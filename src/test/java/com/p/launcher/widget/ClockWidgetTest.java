/*
 * Robolectric tests of the clock-weather widget that the launcher places on its workspace. Each
 * test builds a Launcher, finds the widget with clockOf, and then drives it through taps, a long
 * press or activity results. waitFor polls for the results, which arrive asynchronously. The tests
 * cover applying a style bean to the widget's text clock, opening the style sheet and the alarms
 * app, masking and storing a picked photo in the frame, and play and pause once notification
 * access is given. The last test picks a style from the sheet, served by a local store server, and
 * expects another on-screen widget with that style to reload its dial.
 */
package com.p.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextClock;

import com.p.launcher.CellLayout;
import com.p.launcher.Launcher;
import com.p.launcher.widget.custom.ColorWidgetBean;
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.p.launcher.widget.custom.LayerAnalogClock;
import com.p.launcher.widget.custom.ViewInfo;
import app.clock.widget.ClockClickBlock;
import app.clock.widget.ItemViewHolder;
import app.clock.widget.ThemeItemAdapter;
import app.clock.widget.WidgetRequestDialog;
import androidx.recyclerview.widget.RecyclerView;
import server.StoreServer;
import util.ResultUtils;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The placed clock-weather widget: style sheet, styled texts, photo frame, clock and media taps. */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {

    /**
     * Runs up to 300 rounds, each advancing the main looper's clock by 20 ms and then sleeping 20
     * ms, so about 6 s at most. Because the clock moves, delayed posts run too. The final assert
     * makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Scans the pages in order and returns the first child that is a ComposeClockWeatherWidgetView
     * or a subclass, or null when no page holds one.
     */
    private static ComposeClockWeatherWidgetView clockOf(Launcher launcher) {
        for (CellLayout page : launcher.mWorkspace.pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof ComposeClockWeatherWidgetView) {
                    return (ComposeClockWeatherWidgetView) page.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void stylesItsTextsAndOpensTheStyleSheetAndTheClockApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName clockApp = new ComponentName("com.example.clock", "com.example.clock.Alarms");
        // An activity with an ACTION_SHOW_ALARMS filter and the default category gives the clock
        // tap's implicit intent something to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clockApp);
        IntentFilter alarms = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        alarms.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clockApp, alarms);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ComposeClockWeatherWidgetView widget = clockOf(launcher);

        // The style has one view, bound to the widget child with id time_1, carrying a 24-hour
        // format, a red color and size 30.
        ViewInfo time = new ViewInfo();
        time.setView_id("time_1");
        time.setText("HH.mm.ss");
        time.setText_color("#ff0000");
        time.setText_size(30f);
        ClockFreeStyleLayerBean layer = new ClockFreeStyleLayerBean();
        layer.setViews(Arrays.asList(time));
        ClockFreeStyleBean bean = new ClockFreeStyleBean();
        bean.setName("Red");
        bean.setLayer(new ClockFreeStyleLayerBean[]{layer});
        widget.applyClockStyle(bean, launcher.getCacheDir());
        TextClock clock = widget.findViewById(R.id.time_1);
        // The style is applied asynchronously, so the test polls until the color turns red before
        // checking the other properties.
        waitFor(() -> clock.getCurrentTextColor() == Color.RED);
        assertEquals("HH.mm.ss", clock.getFormat24Hour().toString());
        // The size is multiplied by display density, so size 30 at density 2 would give 60 px.
        assertEquals(30f * launcher.getResources().getDisplayMetrics().density, clock.getTextSize(), 0.01f);

        widget.performLongClick();
        // Idling commits the fragment transaction started by the long press, so the sheet can be
        // found by its tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(launcher.getSupportFragmentManager().findFragmentByTag(ComposeWidgetView.CLOCK_STYLES_TYPE));

        // Clearing earlier starts makes getNextStartedActivity return the intent from this tap.
        shadowOf(launcher).clearNextStartedActivities();
        widget.binding.analogClock.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePickedPhotoIsMaskedStoredAndShownInTheFrame() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ComposeClockWeatherWidgetView widget = clockOf(launcher);
        widget.findViewById(R.id.frame_iv).performClick();
        // The frame tap registers this widget with the launcher as the one to receive the picker's
        // result.
        assertSame(widget, launcher.getCustomClockWeatherWidgetView());
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;

        File photo = new File(launcher.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300×200 all-red image makes any photo pixel easy to tell apart from the frame's
            // color.
            Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker result as a file URI pointing at the saved PNG.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView frame = widget.findViewById(R.id.frame_iv);
        waitFor(() -> frame.getDrawable() instanceof BitmapDrawable);
        // the photo shows in the frame's opening, the frame around it
        Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The corner pixel keeps the frame's own opaque color, which shows that the photo is
        // masked to the opening.
        assertEquals(0xFF61C9D8, shown.getPixel(1, 1));
        // The masked photo is stored per widget id, and a later launcher reads it back from there.
        File saved = ColorWidgetBean.Companion.getWidgetPhoto(launcher, widget.widgetId);
        assertTrue(saved.isFile());

        // the next start shows the stored photo
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        ImageView nextFrame = clockOf(next).findViewById(R.id.frame_iv);
        waitFor(() -> nextFrame.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void playPausesTheMediaSessionOnceNotificationAccessIsGiven() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ImageView play = clockOf(launcher).findViewById(R.id.play_iv);
        // without notification access the tap opens its settings
        play.performClick();
        // With no listener access granted, the tap only opens the notification-listener settings
        // and leaves the button unselected.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
        assertFalse(play.isSelected());

        // Listing this app's listener component in the secure setting grants notification access;
        // the check is then made again on a freshly built Launcher.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.p.launcher.widget.custom.MediaListenerService");
        MediaSession session = new MediaSession(app, "player");
        MediaController controller = session.getController();
        // The shadowed session manager reports this controller as an active session, and the
        // widget is expected to pick it up.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        ComposeClockWeatherWidgetView widget = clockOf(second);
        assertSame(controller, widget.getMediaController());
        ImageView secondPlay = widget.findViewById(R.id.play_iv);
        // The first tap plays and selects the button, and the second pauses and clears it.
        secondPlay.performClick();
        assertTrue(secondPlay.isSelected());
        secondPlay.performClick();
        assertFalse(secondPlay.isSelected());
    }

    @Test
    public void aStylePickedInTheSheetIsThisPositionsCategoryAndRedrawsTheWidgetsShowingIt() throws Exception {
        // The store server serves the test resources under /store, and ResultUtils reads its host
        // from the system property, which the finally block clears.
        StoreServer server = new StoreServer(new File(getClass().getResource("/store").toURI()));
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            ComposeClockWeatherWidgetView widget = clockOf(launcher);
            // another clock widget on screen shows the style "Analog", whose dial file is not there yet
            File dir = ClockClickBlock.styleDir(launcher, "Analog");
            dir.mkdirs();
            // The second widget goes on the drag layer, not on a page, so clockOf still returns
            // the workspace widget.
            ComposeClockWeatherWidgetView other = new ComposeClockWeatherWidgetView(launcher, null);
            launcher.dragLayer.addView(other);
            ViewInfo dial = new ViewInfo();
            dial.setView_id("dial_2");
            dial.setBg("dial.png");
            ClockFreeStyleLayerBean layer = new ClockFreeStyleLayerBean();
            layer.setViews(Arrays.asList(dial));
            ClockFreeStyleBean analog = new ClockFreeStyleBean();
            analog.setName("Analog");
            analog.setLayer(new ClockFreeStyleLayerBean[]{layer});
            // dial_2 names dial.png, which is not written yet, so the loaded dial is not a bitmap
            // drawable.
            other.applyClockStyle(analog, dir);
            LayerAnalogClock otherClock = (LayerAnalogClock) other.binding.analogClock;
            waitFor(() -> otherClock.getDial() != null);
            assertFalse(otherClock.getDial() instanceof BitmapDrawable);
            // The 14×14 dial is written only now, so only a reload triggered by the pick can make
            // the other widget show it.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "dial.png"))) {
                Bitmap.createBitmap(14, 14, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            widget.performLongClick();
            ShadowLooper.idleMainLooper();
            WidgetRequestDialog sheet = (WidgetRequestDialog) launcher.getSupportFragmentManager()
                    .findFragmentByTag(ComposeWidgetView.CLOCK_STYLES_TYPE);
            RecyclerView list = sheet.requireView().findViewById(R.id.rv);
            ThemeItemAdapter adapter = (ThemeItemAdapter) list.getAdapter();
            // The sheet fills asynchronously from the store, and the test waits for two styles.
            waitFor(() -> adapter.getItemCount() == 2);
            // Creating and binding a holder by hand for position 1 avoids laying out the sheet's
            // list before tapping that style.
            ItemViewHolder holder = (ItemViewHolder) adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, 1);
            holder.item.iv.performClick();

            waitFor(() -> "Analog".equals(widget.getCurrentStyleName()));
            // The pick is saved as this widget's category under pref_widget_category_ plus its
            // widget id.
            assertEquals("Analog", launcher.getSharedPreferences("widget_cfg_pref_name", 0)
                    .getString("pref_widget_category_" + widget.widgetId, ""));
            waitFor(() -> otherClock.getDial() instanceof BitmapDrawable);
            // The intrinsic width of 14 proves the dial came from the newly written file.
            assertEquals(14, otherClock.getDial().getIntrinsicWidth());
        } finally {
            System.clearProperty(ResultUtils.SERVER_PROPERTY);
            server.close();
        }
    }
}
