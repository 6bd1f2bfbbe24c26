package decor;

import android.content.Context;

/**
 * The icon decorations' shared manager, created for the app on first use (the icon customization
 * screen makes sure it exists before its sections are built).
 */
public final class IconDecorManager {
    private static IconDecorManager sInstance;

    public final Context context;

    private IconDecorManager(Context context) {
        this.context = context;
    }

    public static synchronized IconDecorManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconDecorManager(context.getApplicationContext());
        }
        return sInstance;
    }
}
