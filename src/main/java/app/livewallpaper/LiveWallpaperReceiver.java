package app.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receivers of the live-effect engine by kind. Kind 0 (action_changed_live_wallpaper_items): the
 * wallpaper's items changed, so the engine loads them again.
 */
public final class LiveWallpaperReceiver extends BroadcastReceiver {

    public final LiveWallpaperEngine engine;
    public final int kind;

    public LiveWallpaperReceiver(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            engine.loadItems();
        }
    }
}
