package oaid;

import android.content.Context;

/**
 * Stand-in for the phone maker's advertising-id (OAID) provider, which is not available: it
 * reports no support, so LauncherUtils.getOaid returns null.
 */
public final class OaidHelper {
    public static OaidHelper instance;
    public static Context appContext;
    public static boolean isSupported;
    public static String oaid;
    public static OaidObserver observer;

    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OaidHelper();
            appContext = context == null ? null : context.getApplicationContext();
        }
        return instance;
    }

    public static void setState(int state) {
    }
}
