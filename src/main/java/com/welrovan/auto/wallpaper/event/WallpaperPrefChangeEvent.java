package com.welrovan.auto.wallpaper.event;

/**
 * Posted on the default EventBus when an auto-wallpaper setting changes: its key and new value.
 */
public class WallpaperPrefChangeEvent {
    public final String key;
    public final Object value;

    public WallpaperPrefChangeEvent(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
