/*
 * Loads the current user's launchable apps off the main thread and marks those already in the
 * activity's selectedComponents as selected. It then sorts them with selected apps first and
 * stores them in the shared app lists. doInBackground fills SelectAppsActivity.apps and
 * AppInfo.cachedApps, and onPostExecute then calls showApps on the main thread. activityRef must
 * be set before execute. Both steps stop quietly once the activity has been collected.
 */
package app.select.handlers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Process;
import android.util.DisplayMetrics;

import com.welrovan.select.activities.SelectAppsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.launcher.info.AppInfo;
import app.support.DisplayUtils;

@SuppressWarnings("deprecation")
public final class AppLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Held weakly so a running task does not keep a closed activity in memory. A cleared reference
     * skips both loading and showing.
     */
    public WeakReference<SelectAppsActivity> activityRef;

    @Override
    public final Void doInBackground(Void[] voidArr) {
        SelectAppsActivity selectAppsActivity = activityRef.get();
        // Loading runs only when the static apps is null or empty. Otherwise onPostExecute just
        // shows the existing list.
        if ((SelectAppsActivity.apps == null || SelectAppsActivity.apps.size() <= 0) && selectAppsActivity != null) {
            selectAppsActivity.apps.clear();
            // When LauncherApps is supported, apps come from the launcher activity list for
            // Process.myUserHandle(). Otherwise they come from a PackageManager query for
            // MAIN/LAUNCHER activities, with a null user.
            if (DisplayUtils.supportsLauncherApps) {
                List<LauncherActivityInfo> activityList = ((LauncherApps) selectAppsActivity.getSystemService(Context.LAUNCHER_APPS_SERVICE)).getActivityList(null, Process.myUserHandle());
                // The display density sets which icon resolution getIcon returns.
                DisplayMetrics displayMetrics = selectAppsActivity.getResources().getDisplayMetrics();
                for (int i = 0; i < activityList.size(); i++) {
                    LauncherActivityInfo launcherActivityInfo = activityList.get(i);
                    AppInfo appInfo = new AppInfo(launcherActivityInfo.getLabel().toString(), DisplayUtils.createIcon(launcherActivityInfo.getIcon(displayMetrics.densityDpi), selectAppsActivity), launcherActivityInfo.getComponentName().getPackageName(), launcherActivityInfo.getUser(), new Intent().setComponent(launcherActivityInfo.getComponentName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), launcherActivityInfo.getComponentName());
                    // Entries whose component is already in selectedComponents start selected,
                    // which the sort below uses to put them first.
                    if (selectAppsActivity.selectedComponents.contains(launcherActivityInfo.getComponentName())) {
                        appInfo.selected = true;
                    }
                    if (selectAppsActivity.apps == null) {
                        return null;
                    }
                    selectAppsActivity.apps.add(appInfo);
                }

            } else {
                PackageManager packageManager = selectAppsActivity.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                for (int i = 0; i < queryIntentActivities.size(); i++) {
                    ResolveInfo resolveInfo = queryIntentActivities.get(i);
                    // Results without activityInfo are skipped, as no component can be built from
                    // them.
                    if (resolveInfo.activityInfo != null) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                        AppInfo appInfo2 = new AppInfo((String) resolveInfo.loadLabel(packageManager), DisplayUtils.createIcon(resolveInfo.loadIcon(packageManager), selectAppsActivity), activityInfo.packageName, null, new Intent().setComponent(componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), componentName);
                        if (selectAppsActivity.selectedComponents.contains(componentName)) {
                            appInfo2.selected = true;
                        }
                        selectAppsActivity.apps.add(appInfo2);
                    }
                }
            }
            // ItemComparator type 0 orders selected apps first, then by title, then by component
            // name.
            Collections.sort(selectAppsActivity.apps, new ItemComparator(0));
            // Locking on cachedApps keeps two tasks from filling the caches at once. Each cache is
            // filled only while empty, so a later run adds nothing to it.
            synchronized (AppInfo.cachedApps) {
                if (AppInfo.cachedApps.size() == 0) {
                    // cachedApps receives a copied list. apps below receives the same AppInfo
                    // objects the selection flags live on.
                    AppInfo.cachedApps.addAll(new ArrayList(selectAppsActivity.apps));
                }
                // If apps is null, the loaded list is not stored and the next run loads again.
                if (SelectAppsActivity.apps != null && SelectAppsActivity.apps.size() == 0) {
                    SelectAppsActivity.apps.addAll(selectAppsActivity.apps);
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        SelectAppsActivity selectAppsActivity = activityRef.get();
        // Runs on the main thread, and skips showApps once the activity is gone or finishing.
        if (selectAppsActivity != null && !selectAppsActivity.isFinishing()) {
            selectAppsActivity.showApps();
        }
    }
}
