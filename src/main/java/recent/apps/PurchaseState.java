package recent.apps;

import android.util.Log;

import com.android.customization.model.color.ColorSectionArgs;
import com.android.customization.model.color.DispatchRunnable;

import java.util.Locale;

import customization.ApplyCallback;
import wallpaper.WallpaperPageAdapter;

/**
 * Logger of the native-library search (NativeLibLoader.findLibraryEntry): writes each formatted
 * step to the debug log. As the crop holder it keeps the receiver of the cropped bitmap.
 * As the colour section's apply callback (SwitchingRunnable kind 1) it keeps the section and its
 * current and previous page adapters, and on the result posts DispatchRunnable kind 0, which sets
 * the apply state (true on success, false on error) and refreshes the adapters.
 */
public final class PurchaseState implements ApplyCallback {
    public imaging.BitmapReceiver bitmapReceiver;
    public Object section;
    public WallpaperPageAdapter first;
    public WallpaperPageAdapter second;

    private static final String TAG = "NativeLibLoader";

    public PurchaseState(ColorSectionArgs section, WallpaperPageAdapter first,
                         WallpaperPageAdapter second) {
        this.section = section;
        this.first = first;
        this.second = second;
    }

    public static void debug(String format, Object[] args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    @Override
    public void onSuccess() {
        ((ColorSectionArgs) section).controller.handler.post(
                new DispatchRunnable(this, true, first, second, 0));
    }

    @Override
    public void onError(Throwable error) {
        ((ColorSectionArgs) section).controller.handler.post(
                new DispatchRunnable(this, false, first, second, 0));
    }
}
