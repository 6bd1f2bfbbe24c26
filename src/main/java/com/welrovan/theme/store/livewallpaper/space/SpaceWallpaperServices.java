package com.welrovan.theme.store.livewallpaper.space;

import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import app.livewallpaper.space.WallpaperGame;

/**
 * Space live wallpaper (libGDX): a WallpaperGame over the folder named by the shared preference
 * "pace_wallpaper_res_dir_path", sized to the screen. running is true from onCreateApplication
 * to onDestroy.
 */
public class SpaceWallpaperServices extends AndroidLiveWallpaperService {
    public static boolean running = false;

    @Override
    public void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        initialize(createGame(), config);
        running = true;
    }

    /** The game, its world the size of the screen. */
    public WallpaperGame createGame() {
        WallpaperGame game = new WallpaperGame();
        game.services = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        game.width = metrics.widthPixels;
        game.height = metrics.heightPixels;
        return game;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }
}
