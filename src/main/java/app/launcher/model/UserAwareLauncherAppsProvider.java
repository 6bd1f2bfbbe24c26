/*
 * Lists and resolves activities the same way as LauncherAppsProvider, except that both methods go
 * through the public launcherAppsService field instead of the inherited launcherApps. That field
 * starts null and is filled by AppListProvider.getInstance after construction, so calling either
 * method before then throws NullPointerException.
 */
package app.launcher.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.Preconditions;

/**
 * Используем LauncherApps как источник данных; сервис задаётся
 * при создании провайдера в {@link AppListProvider#getInstance}.
 *
 * @see LauncherActivityInfo
 */
public final class UserAwareLauncherAppsProvider extends LauncherAppsProvider {

    public LauncherApps launcherAppsService;

    public UserAwareLauncherAppsProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public List<AppEntry> getActivityList(UserHandleWrapper userHandle) {
        final List<LauncherActivityInfo> apps = launcherAppsService.getActivityList(null /*all apps*/, userHandle.mUserHandle);
        // An empty result returns the immutable Collections.emptyList. Otherwise each
        // LauncherActivityInfo becomes a LauncherInfoEntry in a new list.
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
        LauncherActivityInfo activityInfo = launcherAppsService.resolveActivity(intent, userHandle.mUserHandle);
        // null means the intent matched no activity for that user.
        if (activityInfo != null) {
            return new LauncherInfoEntry(activityInfo);
        }
        return null;
    }
}
