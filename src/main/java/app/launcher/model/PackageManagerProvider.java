/*
 * Lists and resolves launchable activities through PackageManager, wrapping each ResolveInfo in a
 * ResolveInfoEntry. The public context, packageManager and entries fields are assigned by
 * AppListProvider.getInstance, not by a constructor.
 */
package app.launcher.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Используем PackageManager в качестве источника данных.
 *
 * @see ResolveInfo
 */
public final class PackageManagerProvider extends AppListProvider {

    public Context context;

    public PackageManager packageManager;

    public ArrayList<AppEntry> entries;

    /**
     * Copies entries while holding this object's monitor, so the caller gets its own list and
     * changes to it leave entries untouched.
     */
    public synchronized ArrayList<AppEntry> getEntries() {
        return new ArrayList<>(entries);
    }

    /**
     * userHandle is ignored. The result is whatever this process's PackageManager returns for MAIN
     * activities in the LAUNCHER category, one entry each.
     */
    @Override
    public List<AppEntry> getActivityList(UserHandleWrapper userHandle) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(null);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
        List<AppEntry> result = new ArrayList<>(apps.size());
        for (ResolveInfo resolveInfo : apps) {
            result.add(new ResolveInfoEntry(context, resolveInfo));
        }
        return result;
    }

    @Override
    public AppEntry resolveActivity(Intent intent, UserHandleWrapper userHandle) {
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo != null) {
            return new ResolveInfoEntry(context, resolveInfo);
        }
        return null;
    }

}
