/*
 * Watches package events from LauncherApps and reports, through callback.b, the ones that concern
 * packages offering a wallpaper service. Most events first check the package with
 * hasWallpaperService. Code 1 is passed for new or restored packages, 2 for changed or replaced
 * ones, and 3 for removed, suspended or unavailable ones.
 */
package app.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import androidx.activity.result.b;

public final class WallpaperPackageCallback extends LauncherApps.Callback {
    public final Context context;
    /**
     * One Intent is reused for every check, and hasWallpaperService overwrites its package on each
     * call, so the last package checked stays set on it.
     */
    public final Intent wallpaperIntent;
    public final b callback;

    public WallpaperPackageCallback(Context context, b callback) {
        // Only the application context is kept, so the callback holds no activity for as long as
        // it stays registered.
        this.context = context.getApplicationContext();
        this.wallpaperIntent = new Intent("android.service.wallpaper.WallpaperService");
        this.callback = callback;
    }

    /**
     * True when the package has any service or any activity answering the wallpaper service
     * action; a match in either query is enough.
     */
    public final boolean hasWallpaperService(String str) {
        this.wallpaperIntent.setPackage(str);

        PackageManager pm = this.context.getPackageManager();
        return !pm.queryIntentServices(this.wallpaperIntent, 0).isEmpty()
                || !pm.queryIntentActivities(this.wallpaperIntent, 0).isEmpty();
    }

    @Override
    public final void onPackageAdded(String packageName, UserHandle user) {
        if (hasWallpaperService(packageName)) {
            callback.b(1);
        }
    }

    @Override
    public final void onPackageChanged(String packageName, UserHandle user) {
        if (hasWallpaperService(packageName)) {
            callback.b(2);
        }
    }

    @Override
    public final void onPackageRemoved(String packageName, UserHandle user) {
        // Every removed package is reported, with no lookup.
        callback.b(3);
    }

    @Override
    public final void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String pkg : packageNames) {
            if (hasWallpaperService(pkg)) {
                // With replacing true this reports 2, like onPackageChanged, and otherwise 1, like
                // onPackageAdded; there is one call per matching package.
                callback.b(replacing ? 2 : 1);
            }
        }
    }

    @Override
    public final void onPackagesSuspended(String[] packageNames, UserHandle user) {
        for (String pkg : packageNames) {
            if (hasWallpaperService(pkg)) {
                callback.b(3);
            }
        }
    }

    @Override
    public final void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String pkg : packageNames) {
            // No lookup is made here: with three packages and replacing false, callback.b(3) is
            // called three times, and with replacing true it is not called at all.
            if (!replacing) {
                callback.b(3);
            }
        }
    }

    @Override
    public final void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
        for (String pkg : packageNames) {
            if (hasWallpaperService(pkg)) {
                callback.b(1);
            }
        }
    }
}
