/*
 * Robolectric tests that reach SettingsActivity the way the launcher does: they store an action
 * under the swipe-up gesture, run the gesture, then drive the preferences and the screens they
 * open. setUp starts a Launcher with the first-run flag cleared and registers two fake apps in the
 * shadow package manager. Notes answers the launcher intent, and Direct dial answers
 * ACTION_CREATE_SHORTCUT. The tests check gesture targets and hidden apps, the class each settings
 * entry starts, the dock background on the home screen, and the stored lock and corner colour.
 * Helpers find preferences, list items and views by walking the fragment, the dialogs and the view
 * trees.
 */
package com.p.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.material.widget.Switch;
import com.p.launcher.Launcher;
import com.p.launcher.setting.dock.DockBgSettingActivity;
import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.launcher.util.LauncherUtils;
import rounded.corners.roundcorner.MainActivity;
import util.Preconditions;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    SharedPreferences prefs;
    ActivityController<Launcher> controller;
    Launcher launcher;

    @Before
    public void setUp() {
        prefs = LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("pref_first_run_welcome", false).commit();
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        install(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.notes", "Notes");
        install(new Intent(Intent.ACTION_CREATE_SHORTCUT), "com.example.dialer", "Direct dial");
    }

    /**
     * Each fake app is a ResolveInfo returned only for the given intent. Its activity name is the
     * package plus ".MainActivity", and nonLocalizedLabel is the text the pickers list.
     */
    private static void install(Intent intent, String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".MainActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Opens the settings the launcher's gesture action starts (action 4, or 13: the gesture page). */
    private SettingsActivity openSettings(String gestureAction) {
        prefs.edit().putString("pref_gesture_swipe_up", gestureAction).commit();
        // Runs gesture 3 on the launcher and builds SettingsActivity from the intent the launcher
        // started.
        LauncherUtils.Companion.startGestureAction(3, launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Both settings screens host their preference fragment in R.id.settings_container.
     */
    private static LauncherPreFragment page(SettingsActivity activity) {
        return (LauncherPreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private static void clickItem(Dialog dialog, CharSequence label) {
        // Items are matched by their toString text and clicked through performItemClick, as a tap
        // would be. If the label is absent, the test fails with an AssertionError naming it.
        ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(label + " not listed");
    }

    private static void choose(ListPreference preference, String action) {
        // Follows the order ListPreference uses when a user picks a value: the change listener
        // runs first and may refuse, and only an accepted value is stored. Here the listener is
        // what opens the app or shortcut picker.
        if (preference.callChangeListener(action)) {
            preference.setValue(action);
        }
    }

    @Test
    public void gestureSettingsSetTheAppAndShortcutThatGesturesStartAndHiddenAppsStayShut() {
        SettingsActivity gestures = openSettings("13");
        assertEquals(gestures.getString(R.string.settings_gestures), gestures.getTitle());
        LauncherPreFragment page = page(gestures);

        // swipe down: open an app, chosen from the list
        choose(page.findPreference("pref_gesture_swipe_down"), "7");
        // The swipe-down value just chosen made the listener open an app picker. Picking Notes
        // binds it, so the launcher's gesture 4 must then start Notes' activity.
        clickItem(ShadowDialog.getLatestDialog(), "Notes");
        LauncherUtils.Companion.startGestureAction(4, launcher);
        assertEquals("com.example.notes.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // two fingers up: open a shortcut, which the chosen app creates
        choose(page.findPreference("pref_gesture_two_fingers_up"), "8");
        // The two-finger value asks for a shortcut, so picking Direct dial starts its
        // ACTION_CREATE_SHORTCUT activity for result. The intent returned in
        // EXTRA_SHORTCUT_INTENT, here a dial of tel:123, is what gesture 10 must later start.
        clickItem(ShadowDialog.getLatestDialog(), "Direct dial");
        ShadowActivity.IntentForResult create = shadowOf(gestures).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, create.intent.getAction());
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
        shadowOf(gestures).receiveResult(create.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, dial));
        LauncherUtils.Companion.startGestureAction(10, launcher);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals(Uri.parse("tel:123"), started.getData());

        // Notes hidden on the main page (the gesture page's "All settings"): its gesture no longer starts it
        page.findPreference("settings_all").performClick();
        // The gesture page's "All settings" entry started the main settings page, which is built
        // here from that intent.
        SettingsActivity main = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(gestures).getNextStartedActivity()).setup().get();
        page(main).findPreference("pref_hide_apps").performClick();
        Dialog hide = ShadowDialog.getLatestDialog();
        // Ticking Notes and confirming stores its package name under pref_hide_apps. After that,
        // gesture 4, still bound to Notes, starts nothing.
        clickItem(hide, "Notes");
        ((AlertDialog) hide).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.example.notes", prefs.getString("pref_hide_apps", ""));
        // Clears earlier starts so the null check sees only what gesture 4 does now.
        shadowOf(launcher).clearNextStartedActivities();
        LauncherUtils.Companion.startGestureAction(4, launcher);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void entriesOpenTheirScreensAndAboutRates() {
        SettingsActivity activity = openSettings("4");
        LauncherPreFragment page = page(activity);
        // Each row pairs a preference key with the activity class it must start. The key is used
        // as the assertion message, so a failure names the entry.
        String[][] entries = {
                {"settings_gestures", SettingsActivity.class.getName()},
                {"settings_sidebar", "com.welrovan.sidebar.SiderBarConfigActivity"},
                {"settings_icon_shape", "com.extra.iconshape.activity.IconShapeSettingActivity"},
                {"settings_dock_background", DockBgSettingActivity.class.getName()},
                {"settings_icon_customization", "app.iconcustom.IconCustomizationActivity"},
                {"settings_store", "com.welrovan.theme.store.KKStoreTabHostActivity"},
                {"settings_wallpaper_picker", "com.android.wallpaperpicker.WallpaperPickerActivity"},
                {"settings_parallax_store", "com.gallerio.compat.ParallaxWallpaperActivity"},
                {"settings_auto_wallpaper", "com.welrovan.auto.wallpaper.IntroActivity"},
                {"settings_video_clip", "com.videoclip.MainActivity"},
                {"settings_round_corners", "rounded.corners.roundcorner.MainActivity"},
                {"settings_app_usage", "com.example.application.usetime.AppStatsApplicationActivity"},
                {"settings_prime", "com.p.ad.billing.PrimeActivity"},
                {"settings_feedback", "com.example.feedback_client.MainActivity"},
        };
        for (String[] entry : entries) {
            page.findPreference(entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(entry[0], entry[1], intent.getComponent().getClassName());
            // Every entry must start a component inside this app's own package.
            assertEquals(activity.getPackageName(), intent.getComponent().getPackageName());
        }

        page.findPreference("settings_about").performClick();
        ShadowLooper.idleMainLooper();
        // The store intent is read from the application's shadow rather than the activity's. Its
        // data must be this app's market page.
        activity.findViewById(R.id.about_rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity.getApplication()).getNextStartedActivity().getData());
    }

    /**
     * The home screen's dock (the default workspace's apps) has its background; the dock
     * background entry's switch turns it off, its toggle makes it reach down behind the navigation
     * bar, each seen back on the home screen.
     */
    @Test
    public void theDockShowsWhatTheDockBackgroundEntrySwitches() {
        // a device with a 48 px navigation bar
        ViewCompat.dispatchApplyWindowInsets(launcher.dragLayer, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 48)).build());
        // Idling runs the layout that follows the 48 px bottom inset dispatched above.
        ShadowLooper.idleMainLooper();
        ViewGroup dockView = launcher.dock;
        // The dock holds the four children from the default workspace and shows the
        // dock_background colour as a ColorDrawable.
        assertEquals(4, dockView.getChildCount());
        assertEquals(launcher.getColor(R.color.dock_background), ((ColorDrawable) dockView.getBackground()).getColor());
        // Worked example: with a drag layer 1000 px tall, the dock ends at 952, just above the 48
        // px bar, and the workspace ends exactly where the dock begins.
        assertEquals(launcher.dragLayer.getHeight() - 48, dockView.getBottom());
        assertEquals(dockView.getTop(), launcher.mWorkspace.getBottom());

        SettingsActivity activity = openSettings("4");
        // The launcher is paused while the switch is flipped in DockBgSettingActivity and resumed
        // afterwards, so the dock picks up the change when the home screen returns. The first flip
        // removes the background.
        controller.pause();
        page(activity).findPreference("settings_dock_background").performClick();
        DockBgSettingActivity dock = Robolectric.buildActivity(DockBgSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        dock.backgroundSwitch.performClick();
        controller.resume();
        assertNull(dockView.getBackground());

        controller.pause();
        // Flipping the switch again restores the background. The navigation bar toggle makes the
        // dock reach the drag layer's full height instead of stopping 48 px above it.
        dock.backgroundSwitch.performClick();
        dock.navigationBarToggle.performClick();
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertNotNull(dockView.getBackground());
        assertEquals(launcher.dragLayer.getHeight(), dockView.getBottom());
    }

    /**
     * Depth-first search: it returns the root itself when it matches, otherwise the first match
     * among the children in order, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tap on the material switch stores the lock; the colour's advanced picker stores the colour.
     * The running round-corner overlay draws in it at once.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchAndColourPreferencesStoreWhatIsPicked() {
        SettingsActivity activity = openSettings("4");
        LauncherPreFragment page = page(activity);
        Preference pattern = page.findPreference("pref_common_change_unlock_pattern");
        // The change-pattern entry stays disabled until the lock is turned on.
        assertEquals(false, pattern.isEnabled());
        // Clicks the first Switch in the preference list. That tap must store
        // pref_common_lock_hidden_app as true and enable the pattern entry.
        find(page.getListView(), Switch.class).performClick();
        assertTrue(prefs.getBoolean("pref_common_lock_hidden_app", false));
        assertTrue(pattern.isEnabled());

        // Granting the overlay permission lets the round-corner screen's switch start its overlay
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        page.findPreference("settings_round_corners").performClick();
        MainActivity corners = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        corners.enableSwitch.setChecked(true);

        page.findPreference("pref_corner_color").performClick();
        Dialog palette = ShadowDialog.getLatestDialog();
        // The palette dialog's advanced button opens a second AlertDialog holding the hex colour
        // picker, which becomes the latest dialog.
        find(palette.getWindow().getDecorView(), ColorPickerPalette.class).advancedButton.performClick();
        AlertDialog advanced = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerLayout picker = find(advanced.getWindow().getDecorView(), ColorPickerLayout.class);
        assertNotNull(picker);
        picker.hexInput.requestFocus();
        // Worked value: #80FF0000 is alpha 0x80 with full red and no green or blue. After OK,
        // getCornerColor must return that ARGB int and the palette must be closed.
        picker.hexInput.setText("#80FF0000");
        advanced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0x80FF0000, Preconditions.getCornerColor(activity));
        assertEquals(false, palette.isShowing());
        View overlay = corners.overlayWindowHelper.overlayView;
        // Lays out the overlay at 200 by 200 and draws it into a bitmap, which yields real pixels
        // under this test's NATIVE graphics mode. Pixel (1, 1) sits in the top-left corner and
        // must already carry the picked colour, so the running overlay redraws with it at once.
        overlay.layout(0, 0, 200, 200);
        Bitmap pixels = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(pixels));
        assertEquals(0x80FF0000, pixels.getPixel(1, 1));
    }
}
