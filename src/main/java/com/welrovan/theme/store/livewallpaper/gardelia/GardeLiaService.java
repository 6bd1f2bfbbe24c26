package com.welrovan.theme.store.livewallpaper.gardelia;

import android.content.Context;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;

import androidx.core.content.ContextCompat;

import gardelia.callbacks.VideoEngine;
import gardelia.callbacks.WallpaperActionReceiver;

/**
 * The video wallpaper: its engine plays the video saved in "video_path_name" on the wallpaper
 * surface, looping. A broadcast of VideoWallpaperHelper.ACTION_VIDEO_CHANGED (own package) makes it
 * load the saved video again (WallpaperActionReceiver kind 0).
 */
public class GardeLiaService extends WallpaperService {

    public Context context;
    public VideoEngine engine;
    public WallpaperActionReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        receiver = new WallpaperActionReceiver(this, 0);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(VideoWallpaperHelper.ACTION_VIDEO_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public Engine onCreateEngine() {
        engine = new VideoEngine(this);
        return engine;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
