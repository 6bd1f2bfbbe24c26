package app.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.WallpaperEachCategoryActivity;

/**
 * Told (com.welrovan.theme_WALLPAPER_ONLINE_ACTION) that a new store wallpaper list was kept.
 * Kind 2: the open category screen reads its wallpapers again.
 */
public final class WallpaperOnlineReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;

    public WallpaperOnlineReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
            activity.loadWallpapers();
            activity.adapter.wallpapers = activity.wallpapers;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
