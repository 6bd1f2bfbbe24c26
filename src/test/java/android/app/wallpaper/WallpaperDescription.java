package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18's ShadowWallpaperManager names this Android 16 type in a
 * method signature, and the SDK 35 runtime the tests run on lacks it, so WallpaperManager could not
 * be loaded. Nothing creates or reads it.
 */
public final class WallpaperDescription {
}
