package sdk;

import android.os.Build;

/** The platform API level this process runs on. */
public final class SdkInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
