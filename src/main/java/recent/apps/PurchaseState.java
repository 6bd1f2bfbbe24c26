package recent.apps;

import android.util.Log;

import java.util.Locale;

/**
 * Logger of the native-library search (NativeLibLoader.findLibraryEntry): writes each formatted
 * step to the debug log.
 */
public final class PurchaseState {
    private static final String TAG = "NativeLibLoader";

    public static void debug(String format, Object[] args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }
}
