package android.app.wallpaper;

/**
 * Test shim: Robolectric 4.18.1's ShadowWallpaperManager has fields of this API 36 type, which
 * android-all 15 (SDK 35, the tests' SDK) lacks, so WallpaperManager could not load in tests.
 */
public final class WallpaperDescription {
}
