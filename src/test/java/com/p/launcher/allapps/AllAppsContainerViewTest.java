/*
 * Robolectric test that installs launchable apps the way LauncherApps reports them, then checks
 * that the apps view lists them in label order. installApp registers each activity with the shadow
 * package manager. It then builds, through reflection, a LauncherActivityInfo for the current user
 * profile, which the shadow LauncherApps returns to the launcher. The apps are installed in
 * reverse alphabetical order, so the expected order can only come from sorting by label.
 */
package com.p.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;

import com.p.launcher.Launcher;
import com.p.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AllAppsContainerViewTest {

    /** Registers a launchable activity with the package manager and lists it for the user's profile. */
    public static ComponentName installApp(String pkg, String cls, String label) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = new ComponentName(pkg, cls);
        // nonLocalizedLabel gives the activity a fixed label without needing a string resource.
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        UserHandle user = Process.myUserHandle();
        // The constructors used here are not part of the public SDK, so they are reached through
        // ReflectionHelpers. The incremental-states argument is passed as null.
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object launcherInfo = ReflectionHelpers.callConstructor(internal,
                ClassParameter.from(ActivityInfo.class, app.getPackageManager().getActivityInfo(cn, 0)),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, user));
        LauncherActivityInfo activity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(internal, launcherInfo));
        // Registering under Process.myUserHandle() puts the app in the profile the launcher
        // queries for the current user.
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, activity);
        return cn;
    }

    @Test
    public void theAppsViewListsTheLaunchableAppsOfTheProfileByLabel() throws Exception {
        ComponentName zebra = installApp("com.example.zebra", "com.example.zebra.Main", "Zebra");
        ComponentName atlas = installApp("com.example.atlas", "com.example.atlas.Main", "Atlas");
        // Clearing the first-run flag keeps the welcome guide from starting along with the
        // launcher.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showAppsView(false, true);
        AllAppsContainerView apps = launcher.appsView;
        // Zebra was installed first, yet Atlas must come first, so the list is ordered by label.
        // The adapter's item count must match the size of the list.
        assertEquals(2, apps.apps.size());
        assertEquals(atlas, apps.apps.get(0).entry.getComponentName());
        assertEquals(zebra, apps.apps.get(1).entry.getComponentName());
        assertEquals(2, apps.recyclerView.getAdapter().getItemCount());
    }
}
