package com.p.launcher.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import app.device.RomUtils;

/** OS-level helpers: analytics events, the MIUI version, the Prime state, ending the process. */
public final class OsUtil {

    /** Default-preferences key the purchase flow sets once Prime is bought. */
    public static final String PREF_PRIME_USER = "pref_prime_user";

    private OsUtil() {
    }

    /** Logs an event with one value to the analytics service. */
    public static void onEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }

    /** The MIUI major version, or -1 on other ROMs. */
    public static int getMiuiVersion() {
        return RomUtils.getMiuiVersion();
    }

    /** True only once the purchase flow has recorded Prime; false by default. */
    public static boolean isPrimeUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_PRIME_USER, false);
    }

    /** Lets the analytics service save its data, then ends this process. */
    public static void killSelf(Context context) {
        MobclickAgent.onKillProcess(context.getApplicationContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
