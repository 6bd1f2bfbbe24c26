/*
 * BroadcastReceiver dispatching on the constructor's type, with target cast to the matching owner.
 * Type 0 restarts a GardeLiaService engine's video player from the saved video path, 1 reloads a
 * WallpaperConfig's background and mask paths, 2 applies an incoming LiveEffectItem in an
 * EditActivity, 4 refreshes a WallpaperLocalView's thumbnail list and unregisters its receiver,
 * and any other value tracks connectivity for a NetworkStateMonitor and restarts unfinished
 * requests once the network returns. Type and target must agree or the cast throws.
 */
package gardelia.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.RequestManager;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.edit.EffectContainerView;
import com.liveeffectlib.edit.LiveEffectContainerView;
import com.gallerio.compat.ParallaxWallpaperActivity;

import collections.CollectionUtils;

import app.dialog.EffectListAdapter;

import helper.AnalyticsHelper;

import app.launcher.util.LauncherUtils;

import app.manager.NetworkStateMonitor;
import app.manager.RequestStateTracker;

import wavewallpaper.WallpaperConfig;

import com.bumptech.glide.request.Request;

import app.theme.ThemeProviderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class WallpaperActionReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public WallpaperActionReceiver(Object target, int type) {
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
                // Acts only when an engine and a player exist; the old player is stopped and
                // released before a new MediaPlayer takes its place, which frees the surface for
                // it.
                if (service.engine != null && service.engine.mediaPlayer != null) {
                    service.engine.mediaPlayer.stop();
                    service.engine.mediaPlayer.release();
                    VideoEngine conn = service.engine;
                    String videoPath = null;
                    conn.mediaPlayer = null;
                    GardeLiaService ws = conn.service;
                    conn.mediaPlayer = new MediaPlayer();
                    try {
                        // Waits 200 ms on the main thread before reading the path, and
                        // MODE_MULTI_PROCESS makes SharedPreferences reload the file if it
                        // changed, so a value written by another process is picked up.
                        Thread.sleep(200);
                        SharedPreferences videoPreferences = ws.context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS);
                        videoPath = videoPreferences.getString("video_path", (java.lang.String) null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // With no saved path the new player stays unconfigured and idle.
                    if (videoPath != null) {
                        try {
                            conn.mediaPlayer.setSurface(conn.getSurfaceHolder().getSurface());
                            conn.mediaPlayer.setDataSource(videoPath);
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ws.context);
                            // Volume is 0.5 per channel when wallpaper_has_voice is true in the
                            // default preferences; otherwise the player is muted.
                            boolean hasVoice = sharedPreferences.getBoolean("wallpaper_has_voice", false);
                            if (hasVoice) {
                                conn.mediaPlayer.setVolume(0.5F, 0.5F);
                            } else {
                                conn.mediaPlayer.setVolume(0F, 0F);
                            }
                            conn.mediaPlayer.setLooping(true);
                            // prepare() blocks until the source is ready; any failure in this
                            // sequence is only logged, which leaves the player unstarted and sends
                            // no success event.
                            conn.mediaPlayer.prepare();
                            conn.mediaPlayer.start();
                            AnalyticsHelper.logEvent(ws.getApplicationContext(), "video_wp_click_our_set_wp_succ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            }
            case 1: {
                final String action = intent.getAction();
                // Marks the config as changed and reloads both paths from
                // live_wallpaper_shared_preferences; a missing key gives an empty string rather
                // than null.
                if (action != null && action.equals("action_change_wave_wallpaper")) {
                    WallpaperConfig prefs = (WallpaperConfig) target;
                    prefs.changed = true;
                    prefs.backgroundPath = prefs.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_background_path", "");
                    prefs.maskPath = prefs.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_mask_path", "");
                }
                break;
            }
            case 2: {
                if (TextUtils.equals(intent.getAction(), "action_change_live_effect_item")) {
                    LiveEffectItem param = intent.getParcelableExtra("extra_rgb_light_item");
                    if (param != null) {
                        EffectContainerView effect = ((EditActivity) target).effectContainerView;
                        // The item is applied at the selected position, then the container view
                        // for that position gets the item's name as its adapter selection.
                        effect.applyEffect(param, effect.selectedPosition);
                        Iterator iterator = effect.containerViews.iterator();
                        while (iterator.hasNext()) {
                            LiveEffectContainerView view = (LiveEffectContainerView) iterator.next();
                            // Each container view's tag is compared as an Integer with
                            // selectedPosition, and the loop ends at the first match.
                            if ((Integer) view.getTag() == effect.selectedPosition) {
                                String nameParam = param.getName();
                                EffectListAdapter adapter = view.adapter;
                                // notifyDataSetChanged runs only when the name actually changes,
                                // which avoids rebinding the list for nothing.
                                if (!TextUtils.equals(adapter.selectedName, nameParam)) {
                                    adapter.selectedName = nameParam;
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                final String action = intent.getAction();
                if (TextUtils.equals(action, "action_show_rate_dialog")) {
                    ((ParallaxWallpaperActivity) target).getClass();
                }
                break;
            }
            case 4: {
                // Any broadcast that reaches this branch reloads the thumbnail list, then
                // installReceiver is unregistered and its field set to null.
                final ArrayList<String> localFiles = LauncherUtils.listThumbFiles();
                final WallpaperLocalView variation = (WallpaperLocalView) target;
                variation.localFiles = localFiles;
                variation.adapter.notifyDataSetChanged();
                variation.activity.unregisterReceiver(variation.installReceiver);
                variation.installReceiver = null;
                break;
            }
            default: {
                final NetworkStateMonitor connectivityMonitor = (NetworkStateMonitor) target;
                // connected is recomputed on every broadcast, and work is done only when it
                // changes; false to true restarts requests, and true to true does nothing.
                final boolean wasConnected = connectivityMonitor.connected;
                connectivityMonitor.connected = NetworkStateMonitor.isConnected(context);
                if (wasConnected != ((NetworkStateMonitor) target).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        boolean isConnected = ((NetworkStateMonitor) target).connected;
                    }

                    final NetworkStateMonitor target0 = ((NetworkStateMonitor) target);
                    final ThemeProviderHelper listener = target0.listener;
                    if (target0.connected) {
                        // Holds the request manager's lock while walking a snapshot of the
                        // tracker's requests.
                        synchronized ((RequestManager) listener.secondary) {
                            RequestStateTracker trunk = (RequestStateTracker) listener.primary;

                            // Restart every request that is neither complete nor cleared
                            for (Request request : (ArrayList<Request>) CollectionUtils.snapshot(trunk.requests)) {
                                if (!request.isComplete() && !request.isCleared()) {
                                    request.clear();
                                    // A paused tracker keeps the cleared request in
                                    // pendingRequests instead of starting it.
                                    if (!trunk.paused) {
                                        request.begin();
                                    } else {
                                        trunk.pendingRequests.add(request);
                                    }
                                }
                            }
                        }
                    } else {
                        listener.getClass();
                    }
                }

            }
        }
    }
}
