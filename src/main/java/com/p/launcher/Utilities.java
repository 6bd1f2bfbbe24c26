package com.p.launcher;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Launcher-wide flags and small helpers. The IS_*_LAUNCHER fields name the build flavour; this
 * build is the parallax launcher, whose first-run guide has a wallpaper step. They are plain
 * statics (not constants) so a flavour can be switched on where the guide is exercised.
 */
public final class Utilities {

    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static boolean IS_PARALLAX_LAUNCHER = true;
    public static boolean IS_RR_LAUNCHER = false;
    public static boolean IS_GS8_LAUNCHER = false;
    public static boolean IS_GN8_LAUNCHER = false;

    private Utilities() {
    }

    /**
     * True when the device draws an on-screen navigation bar (the framework's
     * config_showNavigationBar).
     */
    public static boolean hasNavBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * dp to whole pixels, rounded: 16dp at density 3 gives 48.
     */
    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
