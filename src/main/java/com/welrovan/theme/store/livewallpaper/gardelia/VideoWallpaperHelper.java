package com.welrovan.theme.store.livewallpaper.gardelia;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the video wallpaper (GardeLiaService) to the video saved in "video_path_name": when the
 * service already is the wallpaper it is told to load the video again (ACTION_VIDEO_CHANGED, own
 * package); otherwise the system's preview of the service opens, where the user sets it.
 */
public final class VideoWallpaperHelper {

    public static final String SERVICE = "com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService";
    public static final String ACTION_VIDEO_CHANGED = "action_video_wallpaper_changed";

    public void apply(Context context) {
        if (isActive(context)) {
            context.sendBroadcast(new Intent(ACTION_VIDEO_CHANGED).setPackage(context.getPackageName()));
            return;
        }
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context.getPackageName(), SERVICE));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no wallpaper preview on this device
        }
    }

    /** Whether the video service is the wallpaper; false when the wallpaper service cannot be asked. */
    public static boolean isActive(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName()) && SERVICE.equals(info.getServiceName());
        } catch (Exception | LinkageError e) {
            return false;
        }
    }
}
