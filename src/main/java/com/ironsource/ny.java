package com.ironsource;

import com.gallerio.compat.LiveWallpaperDisplayView;

/**
 * A wallpaper change that arrived while the display view was not ready: shows it when run.
 */
public final class ny implements Runnable {
    public final LiveWallpaperDisplayView view;
    public final String name;
    public final int type;

    public ny(LiveWallpaperDisplayView view, String name, int type) {
        this.view = view;
        this.name = name;
        this.type = type;
    }

    @Override
    public void run() {
        view.showWallpaper(type, name);
    }
}
