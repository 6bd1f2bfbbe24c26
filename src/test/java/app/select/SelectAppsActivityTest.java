/*
 * Registers two launchable apps with the package manager and LauncherApps shadows, then starts
 * SelectAppsActivity with a minimum or maximum selection count. After waiting for its background
 * load, it taps cells on the first page. The first test checks the sort order, the page layout,
 * that confirm finishes only once the minimum is met, and the returned components. The second test
 * checks that a tap beyond the maximum is refused until another app is deselected.
 */
package app.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;

import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

import app.launcher.info.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {

    /**
     * Builds a LauncherActivityInfo by reflection from the hidden LauncherActivityInfoInternal.
     * That object wraps the ActivityInfo, a null incremental state and the current user. The
     * result is registered with both the package manager shadow and the LauncherApps shadow.
     */
    private static void addLaunchable(Context context, String pkg, String label) throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ComponentName component = new ComponentName(pkg, info.name);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object internalInfo = ReflectionHelpers.callConstructor(internal,
                ClassParameter.from(ActivityInfo.class, info),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(android.os.UserHandle.class, Process.myUserHandle()));
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(internal, internalInfo));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
        // Confirms that the reflected object reports the component built from the package name.
        assertEquals(component, launcherInfo.getComponentName());
    }

    @Test
    public void listsLaunchableAppsAndReturnsSelectionOnceTheMinimumIsMet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Beta is added before Alpha, so alpha coming first in the list shows the list is sorted
        // rather than kept in insertion order.
        addLaunchable(context, "org.example.beta", "Beta");
        addLaunchable(context, "org.example.alpha", "Alpha");
        Intent start = new Intent(context, SelectAppsActivity.class).putExtra("extra_min_count", 1)
                .putExtra("extra_title", "Apps");
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class, start).setup().get();
        // The load task runs on a background thread, then hands back to the main looper.
        for (int i = 0; i < 500 && !activity.confirmEnabled; i++) {
            // The loop runs up to 500 rounds of 10 ms, about five seconds, with a main-looper idle
            // in each round. confirmEnabled turning true ends the wait early.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // apps is static, so it holds the result of the latest load.
        assertEquals(2, SelectAppsActivity.apps.size());
        assertEquals("org.example.alpha", ((AppInfo) SelectAppsActivity.apps.get(0)).componentName.getPackageName());

        // Nothing selected: below the minimum, the screen stays open.
        activity.findViewById(R.id.select_apps_confirm).performClick();
        assertFalse(activity.isFinishing());

        // One page of cells, sized by the page updater; tapping Beta's cell selects it.
        PageLayout page = (PageLayout) activity.pageContainer.getChildAt(0);
        assertEquals(1, activity.pageContainer.getChildCount());
        assertEquals(2, page.getChildCount());
        // With four columns, each cell is a quarter of the screen width using integer division;
        // for example, 1080 / 4 gives 270 pixels.
        assertEquals(4, page.columns);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 4, page.itemWidth);
        page.getChildAt(1).performClick();
        assertTrue(((AppInfo) SelectAppsActivity.apps.get(1)).selected);
        // The title shows the given title, then the selected count over the total: 1 of 2.
        assertEquals("Apps (1/2)", activity.titleView.getText().toString());
        activity.findViewById(R.id.select_apps_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the chosen ComponentNames under extra_selected, which here is
        // only Beta's.
        ArrayList<ComponentName> selected = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_selected");
        assertEquals(1, selected.size());
        assertEquals(new ComponentName("org.example.beta", "org.example.beta.Main"), selected.get(0));
    }

    @Test
    public void refusesAnAppBeyondTheMaximum() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        addLaunchable(context, "org.example.beta", "Beta");
        addLaunchable(context, "org.example.alpha", "Alpha");
        // Only extra_max_count is set here, so no minimum applies.
        Intent start = new Intent(context, SelectAppsActivity.class).putExtra("extra_max_count", 1)
                .putExtra("extra_title", "Apps");
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class, start).setup().get();
        for (int i = 0; i < 500 && !activity.confirmEnabled; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PageLayout page = (PageLayout) activity.pageContainer.getChildAt(0);
        page.getChildAt(0).performClick();
        page.getChildAt(1).performClick();
        // With a maximum of 1 and Alpha already taken, Beta's tap is refused and the count stays
        // at 1/2.
        assertFalse(((AppInfo) SelectAppsActivity.apps.get(1)).selected);
        assertEquals("Apps (1/2)", activity.titleView.getText().toString());
        // Letting one go makes room for the other.
        page.getChildAt(0).performClick();
        // Alpha's second tap deselects it, which frees the single slot for Beta, and the count
        // reads 1/2 again.
        page.getChildAt(1).performClick();
        assertTrue(((AppInfo) SelectAppsActivity.apps.get(1)).selected);
        assertEquals("Apps (1/2)", activity.titleView.getText().toString());
    }
}
