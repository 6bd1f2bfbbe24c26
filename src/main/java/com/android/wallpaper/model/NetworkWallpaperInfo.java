package com.android.wallpaper.model;

import android.net.Uri;

/**
 * A wallpaper picked from an image Uri, the one WallpaperRequest and WallpaperPersister set.
 */
public class NetworkWallpaperInfo extends ImageWallpaperInfo {

    public final Uri uri;

    public NetworkWallpaperInfo(Uri uri) {
        this.uri = uri;
    }
}
