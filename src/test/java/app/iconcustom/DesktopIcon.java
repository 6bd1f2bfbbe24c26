/*
 * Test helper that installs one app, turns off the first-run welcome, sets the swipe-up gesture
 * preference to "4", builds the launcher and adds the app to the workspace. openScreen follows the
 * user's path to the icon customization screen. A gesture action opens settings, its preference is
 * clicked, and each intent that was started is turned into a real activity. pixels reads back the
 * bitmap the desktop shows for the app, so tests can check what an applied style drew.
 */
package app.iconcustom;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.p.launcher.Launcher;
import com.p.launcher.allapps.AllAppsContainerViewTest;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.welrovan.plauncher.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.launcher.util.LauncherUtils;

/**
 * The launcher with one installed app on its desktop: the icon customization screen opened from its
 * settings, and the app's desktop icon.
 */
final class DesktopIcon {
    final ComponentName app;
    final Launcher launcher;

    DesktopIcon(String pkg) throws Exception {
        app = AllAppsContainerViewTest.installApp(pkg, pkg + ".Main", "App");
        // commit, not apply, writes the preferences before the launcher below is built and reads
        // them.
        LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_first_run_welcome", false).putString("pref_gesture_swipe_up", "4").commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.mWorkspace.addApp(app);
    }

    /** The settings gesture, then the settings' icon customization entry. */
    IconCustomizationActivity openScreen() {
        // Robolectric does not start activities on its own, so the intent the action started is
        // taken from the launcher's shadow and used to build settings.
        LauncherUtils.Companion.startGestureAction(3, launcher);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((LauncherPreFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("settings_icon_customization").performClick();
        // The preference click works the same way: the customization screen is built from the
        // intent that settings started.
        return Robolectric.buildActivity(IconCustomizationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    static IconCustomizationFragment fragment(IconCustomizationActivity host) {
        return (IconCustomizationFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The app's icon as the desktop shows it. */
    Bitmap pixels() {
        // Index 1 of the compound drawables is the top one, where the app's view holds its icon.
        return ((BitmapDrawable) launcher.mWorkspace.findApp(app).getCompoundDrawables()[1]).getBitmap();
    }
}
