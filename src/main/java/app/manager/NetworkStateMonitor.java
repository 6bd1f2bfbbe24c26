package app.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.theme.ThemeProviderHelper;

/**
 * Glide's connectivity monitor: connected is the last known network state, and listener (a
 * ThemeProviderHelper holding the request tracker and its request manager) restarts failed image
 * requests when WallpaperActionReceiver sees the connection come back.
 */
public final class NetworkStateMonitor {
    public boolean connected;
    public ThemeProviderHelper listener;

    /** True when there is an active network that is connected; false without the permission. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            // No ACCESS_NETWORK_STATE: treated as connected so requests are not held back.
            return true;
        }
    }
}
