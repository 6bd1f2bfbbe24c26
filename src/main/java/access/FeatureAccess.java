package access;

import android.content.Context;

import com.p.launcher.util.OsUtil;

/**
 * Whether the paid (Prime) features are open: only once the purchase flow has recorded Prime
 * (OsUtil.isPrimeUser), read at each ask.
 */
public final class FeatureAccess {
    private static FeatureAccess sInstance;

    private final Context context;

    private FeatureAccess(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FeatureAccess getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new FeatureAccess(context);
        }
        return sInstance;
    }

    public boolean isUnlocked() {
        return OsUtil.isPrimeUser(context);
    }
}
