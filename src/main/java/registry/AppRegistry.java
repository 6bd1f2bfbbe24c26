package registry;

import android.content.Context;

import app.check.WallpaperCheckCallback;
import app.prefs.PrefsManager;
import camera.OrthographicCameraTransition;
import colors.ColorRanking;
import settings.ContextHolder;

/**
 * App-wide registry of the theme picker's shared helpers (LauncherUtils.getCache()). Each helper
 * is made on first use from the application context and then shared.
 */
public class AppRegistry {
    /** Where the themed icon marks ("themed_icon") are fetched from. */
    public static String iconMarkUrl = "https://cdn.example/test/250919/themed_icon_config.json";

    public OrthographicCameraTransition animationProvider;
    public OrthographicCameraTransition transition;
    public WallpaperCheckCallback wallpaperStatusChecker;
    public PrefsManager prefsManager;

    private ContextHolder contextHolder;
    private ColorRanking colorRanking;

    /** The wallpaper and theme-picker preferences (one per application, as the stores). */
    public synchronized ContextHolder get(Context context) {
        if (contextHolder == null || contextHolder.context != context.getApplicationContext()) {
            contextHolder = new ContextHolder(context.getApplicationContext());
        }
        return contextHolder;
    }

    /** The wallpaper manager access. */
    public synchronized ColorRanking getColorRanking(Context context) {
        if (colorRanking == null) {
            colorRanking = new ColorRanking(context.getApplicationContext());
        }
        return colorRanking;
    }
}
