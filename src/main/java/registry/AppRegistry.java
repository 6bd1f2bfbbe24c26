package registry;

import android.content.Context;

import app.prefs.PrefsManager;
import camera.OrthographicCameraTransition;
import colors.ColorRanking;
import settings.ContextHolder;

/**
 * The process-wide registry of wallpaper and customisation services (LauncherUtils.getCache()):
 * the wallpaper preferences and the WallpaperManager wrapper, made once per process on first use,
 * and the shared objects its users put in it.
 */
public class AppRegistry {
    /** Address of the themed-icon mark list; set by whoever configures the network layer. */
    public static String iconMarkUrl;

    public OrthographicCameraTransition animationProvider;
    public PrefsManager prefsManager;
    public Object wallpaperStatusChecker;
    public OrthographicCameraTransition transition;

    private ContextHolder preferences;
    private ColorRanking wallpaperManagerCompat;

    /** The wallpaper preferences. */
    public synchronized ContextHolder get(Context context) {
        if (preferences == null) {
            preferences = new ContextHolder(context.getApplicationContext());
        }
        return preferences;
    }

    /** The WallpaperManager wrapper. */
    public synchronized ColorRanking getColorRanking(Context context) {
        if (wallpaperManagerCompat == null) {
            wallpaperManagerCompat = new ColorRanking(context.getApplicationContext());
        }
        return wallpaperManagerCompat;
    }
}
