/*
 * Static wrappers that query wallpaper colors, build a delegate-last class loader over a dex path,
 * and let an activity show above the lock screen.
 */
package androidx.webkit.internal;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;

import dalvik.system.DelegateLastClassLoader;

public abstract class c_2 {
    public static WallpaperColors a(WallpaperManager manager) {
        // The which argument is 1, and the result may be null.
        return manager.getWallpaperColors(1);
    }

    public static DelegateLastClassLoader g(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void h() {
    }

    public static void i(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void j(WallpaperManager manager) {
        // This runs the same query as a but discards the result.
        manager.getWallpaperColors(1);
    }
}
