package gardelia.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wavewallpaper.WallpaperConfig;

/**
 * The water-ripple wallpaper's kind (1) of WallpaperActionReceiver, which also serves the video
 * wallpaper, the live-effect editor and the wallpaper lists and stays out of the build until
 * they exist; WaveLiveWallpaperService uses this class.
 */
public final class WaveWallpaperActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public WaveWallpaperActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action != null && action.equals("action_change_wave_wallpaper")) {
            WallpaperConfig prefs = (WallpaperConfig) target;
            // changed marks that fresh paths were loaded. Both paths are reread from the
            // shared file on each broadcast.
            prefs.changed = true;
            prefs.backgroundPath = prefs.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_background_path", "");
            prefs.maskPath = prefs.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_mask_path", "");
        }
    }
}
