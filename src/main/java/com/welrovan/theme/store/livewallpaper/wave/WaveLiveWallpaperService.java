/*
 * Runs a libGDX live wallpaper driven by a WallpaperConfig that the app can change through a
 * broadcast. onCreate builds the config and attaches a WallpaperActionReceiver registered for
 * action_change_wave_wallpaper, then sets the static running flag. onCreateApplication hands that
 * config to initialize. onDestroy unregisters the receiver and clears the flag.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import wavewallpaper.WallpaperConfig;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import gardelia.callbacks.WallpaperActionReceiver;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {
    public static boolean running = false;
    public WallpaperConfig engine;

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // engine is assigned only in onCreate, so this depends on onCreate having run first.
        initialize(engine, config);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int width = getResources().getDisplayMetrics().widthPixels;
        // A display wider than 1080 pixels gives 2: for example, 1440 gives 2 and exactly 1080
        // gives 1.
        int resId = width > 1080 ? 2 : 1;
        this.engine = new WallpaperConfig(this, resId);
        WallpaperActionReceiver wallpaperActionReceiver = new WallpaperActionReceiver(this.engine, 1);
        this.engine.receiver = wallpaperActionReceiver;
        IntentFilter action = new IntentFilter("action_change_wave_wallpaper");
        // The receiver is registered on the config's context with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps don't reach it.
        ContextCompat.registerReceiver(this.engine.context, this.engine.receiver, action, ContextCompat.RECEIVER_NOT_EXPORTED);
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WallpaperConfig wallpaperEngine = this.engine;
        if (wallpaperEngine.receiver != null) {
            wallpaperEngine.context.unregisterReceiver(wallpaperEngine.receiver);
        }
        running = false;
    }
}
