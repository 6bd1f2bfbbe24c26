package config;

import android.content.Context;
import android.content.pm.ProviderInfo;

import uri.IconStrokeUriProvider;

/**
 * The icon settings configuration this app can reach: current is the grid-control provider that
 * stores the icon back, stroke and mask entries, or null while it is missing or unreadable.
 */
public final class ConfigStore {
    private static ConfigStore sInstance;

    public final ProviderInfo current;

    private ConfigStore(Context context) {
        current = new IconStrokeUriProvider(context).connection;
    }

    public static synchronized ConfigStore get(Context context) {
        if (sInstance == null) {
            sInstance = new ConfigStore(context.getApplicationContext());
        }
        return sInstance;
    }
}
