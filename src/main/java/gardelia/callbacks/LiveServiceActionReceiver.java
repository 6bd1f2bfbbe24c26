package gardelia.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import helper.AnalyticsHelper;

import wavewallpaper.WallpaperConfig;

/**
 * The live-wallpaper services' kinds of WallpaperActionReceiver: 0, the video service's "video
 * changed" broadcast, and 1, the wave wallpaper's "action_change_wave_wallpaper". WallpaperActionReceiver
 * also serves the live-effect editor, the parallax screen, the local wallpaper page and Glide's
 * connectivity, and stays out of the build until they exist.
 */
public final class LiveServiceActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public LiveServiceActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                GardeLiaService service = (GardeLiaService) target;
                AnalyticsHelper.logEvent(service.getApplicationContext(), "video_wp_click_our_set_wp");
                // Acts only when a player already exists. The old player is stopped and released,
                // then replaced by a new one before the saved path is read.
                if (service.engine != null && service.engine.mediaPlayer != null) {
                    service.engine.mediaPlayer.stop();
                    service.engine.mediaPlayer.release();
                    VideoEngine conn = service.engine;
                    String videoPath = null;
                    conn.mediaPlayer = null;
                    GardeLiaService ws = conn.service;
                    conn.mediaPlayer = new MediaPlayer();
                    try {
                        // Waits 200 ms on the receiving thread before reading. MODE_MULTI_PROCESS
                        // rereads the file, so a path written by another process is seen.
                        Thread.sleep(200);
                        SharedPreferences videoPreferences = ws.context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS);
                        videoPath = videoPreferences.getString("video_path", (java.lang.String) null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // With no saved path, the new player gets no surface and no data source.
                    if (videoPath != null) {
                        try {
                            conn.mediaPlayer.setSurface(conn.getSurfaceHolder().getSurface());
                            conn.mediaPlayer.setDataSource(videoPath);
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ws.context);
                            // Sound follows "wallpaper_has_voice": half volume on both channels
                            // when set, muted otherwise.
                            boolean hasVoice = sharedPreferences.getBoolean("wallpaper_has_voice", false);
                            if (hasVoice) {
                                conn.mediaPlayer.setVolume(0.5F, 0.5F);
                            } else {
                                conn.mediaPlayer.setVolume(0F, 0F);
                            }
                            conn.mediaPlayer.setLooping(true);
                            // prepare blocks until the player is ready. Any failure in this block
                            // is only logged.
                            conn.mediaPlayer.prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AnalyticsHelper.logEvent(ws.getApplicationContext(), "video_wp_click_our_set_wp_succ");

                    }
                }
                break;
            }
            default: {
                final String action = intent.getAction();
                if (action != null && action.equals("action_change_wave_wallpaper")) {
                    WallpaperConfig prefs = (WallpaperConfig) target;
                    // changed marks that fresh paths were loaded. Both paths are reread from the
                    // shared file on each broadcast.
                    prefs.changed = true;
                    prefs.backgroundPath = prefs.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_background_path", "");
                    prefs.maskPath = prefs.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_mask_path", "");
                }
                break;
            }
        }
    }
}
