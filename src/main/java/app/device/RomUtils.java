package app.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Checks for the vendor ROM: MIUI version from the system properties and the MIUI-specific
 * "display pop-up windows" permission.
 */
public final class RomUtils {

    /** True when the ROM reports a MIUI version name. */
    public static final boolean isMiui = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));

    /** On MIUI the overlay permission has to be checked before drawing over other apps. */
    public static final boolean permissionCheckRequired = isMiui;

    private RomUtils() {
    }

    /**
     * The MIUI major version ("V12" gives 12), or -1 when the ROM is not MIUI or the name holds
     * no number.
     */
    public static int getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        try {
            return digits.length() == 0 ? -1 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Same check as getMiuiVersion (AOS = the vendor OS version). */
    public static int getAosVersion() {
        return getMiuiVersion();
    }

    /**
     * Whether the app may draw over other apps (app op 24, SYSTEM_ALERT_WINDOW). From Android M on
     * this is Settings.canDrawOverlays.
     */
    public static boolean hasMiuiPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = check.invoke(ops, 24, Binder.getCallingUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /** Alias of hasMiuiPermission. */
    public static boolean canDrawOverlays(Context context) {
        return hasMiuiPermission(context);
    }

    /** Lock-screen and home-screen wallpapers can be set apart from Android N on. */
    public static boolean supportsWallpaperTargets() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** android.os.SystemProperties.get(key), or "" when it cannot be read. */
    static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (Throwable t) {
            return "";
        }
    }
}
