/*
 * Lazily creates one process-wide AppListProvider, chosen once from DisplayUtils capability flags,
 * and returns that same instance to every caller. resolveActivity and getActivityList are then
 * served by whichever implementation was picked. The check and the creation both run under sLock,
 * so concurrent first calls build only one instance.
 */
package app.launcher.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.livewallpaper.ProviderTask;
import app.support.DisplayUtils;

/**
 * Провайдер списка приложений.
 * <p/>
 * Реализация выбирается один раз и затем используется повторно.
 */
public abstract class AppListProvider {

    public static final Object sLock = new Object();

    public static AppListProvider sInstance;

    public static AppListProvider getInstance(final Context ctx) {
        synchronized (sLock) {
            // Only the first caller's context matters; later calls return the cached provider and
            // ignore their argument. Each branch keeps the application context rather than ctx
            // itself.
            if (sInstance == null) {
                if (DisplayUtils.HAS_USER_AWARE_LAUNCHER_APPS) {
                    Context appContext = ctx.getApplicationContext();
                    // This provider reads launcherAppsService, which is assigned right after
                    // construction, before the instance is stored in sInstance.
                    UserAwareLauncherAppsProvider provider = new UserAwareLauncherAppsProvider(appContext);
                    new HashMap<>();
                    provider.launcherAppsService = (LauncherApps) appContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    sInstance = provider;
                } else if (DisplayUtils.HAS_LAUNCHER_APPS) {
                    sInstance = new LauncherAppsProvider(ctx.getApplicationContext());
                } else {
                    // The PackageManager provider has no constructor arguments, so its entries,
                    // packageManager and context fields are filled in here before it is published.
                    Context appContext = ctx.getApplicationContext();
                    PackageManagerProvider provider = new PackageManagerProvider();
                    provider.entries = new ArrayList<>();
                    provider.packageManager = appContext.getPackageManager();
                    provider.context = appContext;
                    new ProviderTask(provider, 2);
                    sInstance = provider;
                }
            }
            return sInstance;
        }
    }

    public abstract AppEntry resolveActivity(Intent intent, UserHandleWrapper userHandle);

    public abstract List<AppEntry> getActivityList(UserHandleWrapper userHandle);
}
