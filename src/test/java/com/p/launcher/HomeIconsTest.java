/*
 * Checks icon rendering on the home screen by drawing BubbleTextViews into 200 x 200 bitmaps and
 * reading single pixels. One test switches the icon shape on through the settings screens and
 * checks that workspace and apps-view icons are cut to a circle. The other posts notifications
 * through the listener service. It checks that a red badge appears only on icons of apps chosen in
 * the badge list, and that it goes away with the notification. Native graphics mode gives the
 * drawn bitmaps real pixels.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.p.launcher.allapps.AllAppsContainerViewTest;
import com.p.launcher.appbadge.BadgeAppListAdapter;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.p.launcher.widget.custom.MediaListenerService;
import com.welrovan.plauncher.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The icon shape on the desktop and in the apps view, and notification badges, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeIconsTest {

    @Before
    public void firstRunDone() {
        // Marks the first-run welcome as done before any Launcher is built.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
    }

    /** The view as the screen draws it. */
    private static Bitmap drawn(BubbleTextView icon) {
        // A bare 200 has no mode bits, so it is an UNSPECIFIED measure spec, and layout then fixes
        // the view at 200 x 200.
        icon.measure(200, 200);
        icon.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theChosenShapeCutsTheLaunchersIconsOnceSwitchedOn() throws Exception {
        ComponentName app = AllAppsContainerViewTest.installApp("com.example.maps", "com.example.maps.Main", "Maps");
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        BubbleTextView icon = home.get().mWorkspace.addApp(app);
        // The icon is centered horizontally, so its left edge is at (200 - iconSize) / 2. With
        // iconSize 120 that is 40, so pixel (41, 1) lies just inside its top-left corner.
        int left = (200 - home.get().iconCache.iconSize) / 2;
        // switched off: the icon fills its corners
        assertTrue(Color.alpha(drawn(icon).getPixel(left + 1, 1)) > 0);
        // The home screen is paused and stopped as if the user left it for settings, so
        // restart().resume() later runs the path that picks up the change.
        home.pause().stop();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((LauncherPreFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("settings_icon_shape").performClick();
        // The shape screen is started with the intent that the settings preference sent.
        ActivityController<IconShapeSettingActivity> shapes = Robolectric.buildActivity(
                IconShapeSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        // Tapping the enable row switches the shape on, and back then closes the screen.
        shapes.get().findViewById(R.id.icon_shape_enable_row).performClick();
        shapes.get().binding.backButton.performClick();
        shapes.pause().stop().destroy();
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // the default shape, a circle: the corner is cut, the middle stays; in the apps view too
        home.get().showAppsView(false, true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = home.get().appsView.recyclerView;
        // Rows exist only after measure and layout, so the first app row can then be read with
        // getChildAt(0).
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        for (BubbleTextView shown : new BubbleTextView[] {home.get().mWorkspace.findApp(app),
                (BubbleTextView) apps.getChildAt(0)}) {
            // Once cut, the corner pixel is fully transparent, while the pixel in the center
            // column half an icon down stays opaque.
            assertEquals(0, Color.alpha(drawn(shown).getPixel(left + 1, 1)));
            assertEquals(255, Color.alpha(drawn(shown).getPixel(100, home.get().iconCache.iconSize / 2)));
        }
    }

    @Test
    public void aListedAppsIconShowsABadgeWhileItHasANotification() throws Exception {
        ComponentName mail = AllAppsContainerViewTest.installApp("com.example.mail", "com.example.mail.Main", "Mail");
        ComponentName news = AllAppsContainerViewTest.installApp("com.example.news", "com.example.news.Main", "News");
        // Only mail is listed for badges. News also gets a notification but must stay unbadged.
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(BadgeAppListAdapter.PREF_BADGE_APPS, "com.example.mail").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BubbleTextView mailIcon = launcher.mWorkspace.addApp(mail);
        BubbleTextView newsIcon = launcher.mWorkspace.addApp(news);
        int size = launcher.iconCache.iconSize;
        // The badge spot is a sixth of the icon in from its top-right corner. With iconSize 120, x
        // = (200 + 120) / 2 - 20 = 140 and y = 20.
        int x = (200 + size) / 2 - size / 6;
        int y = size / 6;
        // Before any notification the spot is not red.
        assertFalse(Color.RED == drawn(mailIcon).getPixel(x, y));

        MediaListenerService listener = Robolectric.buildService(MediaListenerService.class).create().get();
        StatusBarNotification[] posted = new StatusBarNotification[2];
        int id = 0;
        for (String pkg : new String[] {"com.example.mail", "com.example.news"}) {
            // Each record uses its package as both package and op package, with ids 0 and 1.
            posted[id] = new StatusBarNotification(pkg, pkg, id, null, 0, 0,
                    new Notification(), Process.myUserHandle(), null, 0L);
            // Each posted record is kept so the mail one can be removed later.
            listener.onNotificationPosted(posted[id++]);
        }
        // Idling lets any badge update queued on the main looper reach the icons before they are
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, drawn(mailIcon).getPixel(x, y));
        assertFalse(Color.RED == drawn(newsIcon).getPixel(x, y));

        // Removing mail's only notification must clear its badge.
        listener.onNotificationRemoved(posted[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Color.RED == drawn(mailIcon).getPixel(x, y));
    }
}
