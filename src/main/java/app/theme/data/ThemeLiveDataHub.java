package app.theme.data;

import androidx.lifecycle.MutableLiveData;

import app.theme.model.ThemeInfo;
import kotlin.Unit;

/**
 * Shared update signals. The two theme fields point to one instance, so posting to either reaches
 * all theme observers; wallpaper lists listen on their own signal.
 */
public abstract class ThemeLiveDataHub {
    public static final MutableLiveData wallpaperUpdates;
    public static final MutableLiveData updateSignal;
    // Second handle to the same live data
    public static final MutableLiveData updateSignalAlias;

    static {
        wallpaperUpdates = new MutableLiveData<>();
        updateSignal = new MutableLiveData<>();
        updateSignalAlias = updateSignal;
    }

    /**
     * Called when a theme was applied: the theme lists refresh. Posted, so any thread may call it.
     */
    public static void update(ThemeInfo themeInfo) {
        updateSignal.postValue(Unit.INSTANCE);
    }
}
