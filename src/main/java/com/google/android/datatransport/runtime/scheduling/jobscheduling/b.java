package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import android.content.res.AssetManager;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.p.launcher.welcomeguide.WallpaperSelectFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import helper.AnalyticsHelper;

/**
 * Background jobs, by kind. 13: the first-run guide's copy of the built-in wallpapers: each folder
 * under assets/guide_wallpapers/ goes to that wallpaper's directory and is listed in
 * WallpaperSelectFragment.wallpaperInfos under its name; the guide's wallpaper page waits for
 * wallpaperCopyState[0], set when the copy is over.
 */
public final class b implements Runnable {

    public static final String GUIDE_WALLPAPERS = "guide_wallpapers";

    public final int kind;
    public final Object first;
    public final Object second;

    public b(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 13) {
            copyGuideWallpapers((Context) first);
        }
    }

    private static void copyGuideWallpapers(Context context) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(GUIDE_WALLPAPERS);
            if (names != null) {
                for (String name : names) {
                    copyAssets(assets, GUIDE_WALLPAPERS + "/" + name,
                            new File(AnalyticsHelper.getWallpaperDir(context, name)));
                    WallpaperSelectFragment.wallpaperInfos.put(name, new WallpaperItem(name));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            WallpaperSelectFragment.wallpaperCopyState[0] = true;
        }
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copyAssets(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
