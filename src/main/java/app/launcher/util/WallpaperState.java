/*
 * Holds a static instance, a static lock object and an untyped items list.
 */
package app.launcher.util;

import java.util.ArrayList;

public final class WallpaperState {
    public static final Object LOCK = new Object();
    public static WallpaperState instance;
    public ArrayList items;
}
