/*
 * Lists and resolves launchable activities for a given user through the system LauncherApps
 * service, wrapping each LauncherActivityInfo in a LauncherInfoEntry.
 */
package app.launcher.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.Preconditions;

/**
 * Использует {@link LauncherApps} как источник списка приложений.
 */
public class LauncherAppsProvider extends AppListProvider {

    public final LauncherApps launcherApps;

    public LauncherAppsProvider(Context context) {
        new HashMap<>();
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    @Override
    public List<AppEntry> getActivityList(UserHandleWrapper userHandle) {
        final List<LauncherActivityInfo> apps = launcherApps.getActivityList(null /*all apps*/, userHandle.mUserHandle);
        // An empty result returns the shared immutable Collections.emptyList, so callers must not
        // add to it. A non-empty result goes into a new mutable list sized to match.
        if (Preconditions.isEmpty(apps)) {
            return Collections.emptyList();
        }
        List<AppEntry> list = new ArrayList<>(apps.size());
        for (LauncherActivityInfo app : apps) {
            list.add(new LauncherInfoEntry(app));
        }
        return list;
    }

    @Override
    public AppEntry resolveActivity(Intent intent, UserHandleWrapper userHandle) {
        LauncherActivityInfo activityInfo = launcherApps.resolveActivity(intent, userHandle.mUserHandle);
        // Returns null when the intent resolves to no activity for that user.
        if (activityInfo != null) {
            return new LauncherInfoEntry(activityInfo);
        }
        return null;
    }
}
