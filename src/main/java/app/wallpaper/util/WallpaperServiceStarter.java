package app.wallpaper.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the system live-wallpaper preview for one of this app's wallpaper services, so the user
 * can set it.
 */
public final class WallpaperServiceStarter implements Runnable {
    public final Context context;
    public final Class<?> service;

    public WallpaperServiceStarter(Context context, Class<?> service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
