package app.livewallpaper;

import java.util.List;

import app.launcher.model.AppEntry;
import app.launcher.model.PackageManagerProvider;
import app.launcher.model.UserHandleWrapper;

/**
 * Background work on an app-list provider, by kind. 2: fills a PackageManagerProvider's entries
 * with the current user's launchable apps.
 */
public final class ProviderTask implements Runnable {

    public final Object target;
    public final int kind;

    public ProviderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            PackageManagerProvider provider = (PackageManagerProvider) target;
            List<AppEntry> apps = provider.getActivityList(UserHandleWrapper.forCurrentUser());
            synchronized (provider) {
                provider.entries.clear();
                provider.entries.addAll(apps);
            }
        }
    }
}
