/*
 * Each test starts from a launcher whose default preferences have the sidebar on and the welcome
 * screen off, with the sidebar already opened by a click on its handle. A test clicks one sidebar
 * view, takes the intent Robolectric recorded through nextStarted, and often builds that activity
 * to check its state or stored preferences. The tests cover, in turn, the on/off switch and the
 * launcher following it after a resume, the tools menu and the intents it starts, the storage
 * card's figures, the eye protection schedule and its switching off, and a free-style widget's
 * tap.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import widgetview.DropWidgetView;

/** The home screen's sidebar, driven from the Launcher with the sidebar switch on. */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {

    /**
     * The controller is kept so that sidebarFollowsItsSwitch can pause and resume this same
     * launcher after the switch changes.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void launcherWithSidebar() {
        // commit() writes synchronously, so the launcher built on the next line already reads the
        // sidebar as on and the welcome as done.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Launcher.PREF_FIRST_RUN_WELCOME, false)
                .putBoolean(SidebarContainerView.PREF_ENABLE_SIDE_BAR, true).commit();
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        launcher.findViewById(R.id.sidebar_handle).performClick();
    }

    /**
     * Each call takes the next recorded start and removes it from the queue, so calls must follow
     * the clicks in the same order.
     */
    private Intent nextStarted() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Shown while the switch is on; its settings screen turns it off, and the home screen follows. */
    @Test
    public void sidebarFollowsItsSwitch() {
        assertEquals(View.VISIBLE, launcher.sidebar.getVisibility());
        assertEquals(View.VISIBLE, launcher.sidebar.panel.getVisibility());
        launcher.findViewById(R.id.sidebar_settings).performClick();
        Intent config = nextStarted();
        assertEquals(SiderBarConfigActivity.class.getName(), config.getComponent().getClassName());

        SiderBarConfigActivity screen = Robolectric.buildActivity(SiderBarConfigActivity.class, config).setup().get();
        assertEquals(3, screen.adapter.getItemCount());
        ((CompoundButton) screen.findViewById(R.id.sidebar_enable_switch)).setChecked(false);
        // Unchecking the switch updates both the adapter flag and the stored preference. The
        // default of true in getBoolean makes a missing key fail the check.
        assertFalse(screen.adapter.enabled);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen)
                .getBoolean(SidebarContainerView.PREF_ENABLE_SIDE_BAR, true));

        // Pausing and resuming the launcher is what makes it apply the changed preference; after
        // that the sidebar is GONE.
        controller.pause().resume();
        assertEquals(View.GONE, launcher.sidebar.getVisibility());
    }

    /** The tools menu opens from its title and starts music, calculator, battery usage and the volume panel. */
    @Test
    public void toolsMenuStartsTheTools() {
        View music = launcher.findViewById(R.id.sidebar_music);
        // The tool items stay GONE until the menu opens.
        assertEquals(View.GONE, music.getVisibility());
        launcher.findViewById(R.id.sidebar_tools_title).performClick();
        assertTrue(launcher.sidebar.toolsMenu.opened);
        // Advances the main looper's clock by one second, so that delayed work from opening the
        // menu runs before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, music.getVisibility());

        music.performClick();
        // Music and calculator are started through a selector intent that carries the app
        // category, so the category is checked on getSelector() rather than on the intent itself.
        assertTrue(nextStarted().getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
        launcher.findViewById(R.id.sidebar_calculator).performClick();
        assertTrue(nextStarted().getSelector().hasCategory(Intent.CATEGORY_APP_CALCULATOR));
        launcher.findViewById(R.id.sidebar_battery).performClick();
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", nextStarted().getAction());
        launcher.findViewById(R.id.sidebar_ring).performClick();
        assertEquals(Settings.Panel.ACTION_VOLUME, nextStarted().getAction());

        // A click on the menu button while the menu is open closes it and hides the items again.
        launcher.sidebar.toolsMenu.menuButton.performClick();
        assertFalse(launcher.sidebar.toolsMenu.opened);
        assertEquals(View.GONE, music.getVisibility());
    }

    /** The storage card opens the storage manager with the real free space and app count. */
    @Test
    public void storageCardOpensTheStorageManager() {
        // 4 GiB in blocks of 4 KiB, 1 GiB of them free: three quarters used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        // Counts the launcher activities already resolvable, so the expected count is this number
        // plus the two added below.
        int apps = launcher.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).size();
        // Adds two more entries for the same MAIN/LAUNCHER intent the count above used.
        for (String pkg : new String[] {"com.example.one", "com.example.two"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Main";
            shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        launcher.findViewById(R.id.sidebar_storage_card).performClick();
        Intent open = nextStarted();
        assertEquals(StorageManageActivity.class.getName(), open.getComponent().getClassName());

        StorageManageActivity manager = Robolectric.buildActivity(StorageManageActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The app count arrives asynchronously. The loop idles the main looper up to 50 times, 100
        // ms apart (about five seconds at most), until the text is no longer empty.
        for (int i = 0; i < 50 && manager.installedAppsText.getText().length() == 0; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected text puts the count in place of %d; for example, 10 apps found before would
        // give 12.
        assertEquals(manager.getString(R.string.sidebar_installed_app).replace("%d", String.valueOf(apps + 2)),
                manager.installedAppsText.getText().toString());
        // 2^20 blocks with 2^18 free is three quarters used, and 0.75 × 360 = 270. The 1 GiB free
        // shows as 1.0.
        assertEquals(270, manager.storageDrawable.sweepAngle);
        assertEquals("1.0", manager.availableSizeText.getText().toString());
    }

    /** Eye protection saves its schedule, and dismissing the permission request turns it off. */
    @Test
    public void eyeProtectionSavesItsScheduleAndTurnsOffOnDismiss() {
        launcher.findViewById(R.id.sidebar_eye_protection).performClick();
        Intent open = nextStarted();
        assertEquals(EyeProtectionActivity.class.getName(), open.getComponent().getClassName());
        EyeProtectionActivity screen = Robolectric.buildActivity(EyeProtectionActivity.class, open).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);

        screen.eyeProtectionSwitch.setChecked(true);
        // Checking the switch stores the flag at once.
        assertTrue(prefs.getBoolean("pref_eye_protection", false));
        // the overlay permission is missing, so turning it on asks for it
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The options are enabled while protection is on. Tapping the first one shows the time
        // picker, which is found under the tag time_set once the looper has idled.
        assertTrue(screen.firstOptionView.isEnabled());
        screen.firstOptionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = screen.getSupportFragmentManager().findFragmentByTag("time_set");
        ((MaterialTimePicker) picker).setHour(21);
        // Setting hour 21 and pressing OK stores the start time as 21:00.
        picker.getView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("21:00", prefs.getString("pref_protection_start_time", null));

        // the request dismissed without allowing it, eye protection goes off
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After the dismissal, the switch, the stored flag and the options are all off. The
        // default of true in getBoolean makes a missing key fail.
        assertFalse(screen.eyeProtectionSwitch.isChecked());
        assertFalse(prefs.getBoolean("pref_eye_protection", true));
        assertFalse(screen.fifthOptionView.isEnabled());
    }

    /** A tap on a free-style widget on the home screen opens its style choice (kind 9). */
    @Test
    public void freeStyleWidgetTapOpensTheStyleChoice() {
        // The widget view is built with id 7 directly, not placed on the workspace. Its click
        // starts the style chooser with that id and the drop-widget flag.
        new DropWidgetView(launcher, 7).performClick();
        Intent open = nextStarted();
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("appWidgetId", 0));
        assertTrue(open.getBooleanExtra("extra_is_drop_widget", false));
    }
}
