package recent.apps;

import android.util.Log;

import java.util.Locale;

/**
 * Logger of the native-library search (NativeLibLoader.findLibraryEntry): writes each formatted
 * step to the debug log. As the crop holder it keeps the receiver of the cropped bitmap.
 */
public final class PurchaseState {
    public imaging.BitmapReceiver bitmapReceiver;

    private static final String TAG = "NativeLibLoader";

    public static void debug(String format, Object[] args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }
}
