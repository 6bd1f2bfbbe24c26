package com.p.launcher.appbadge;

import android.content.Context;
import android.text.TextUtils;

import com.p.launcher.setting.LauncherPrefs;

import java.util.LinkedHashSet;

/**
 * The apps chosen to show notification badges. Confirming the choice stores it
 * (pref_badge_apps, packages joined by ';').
 */
public class BadgeAppListAdapter {

    public static final String PREF_BADGE_APPS = "pref_badge_apps";

    public final Context context;
    public final LinkedHashSet<String> checkedPackages = new LinkedHashSet<>();

    public BadgeAppListAdapter(Context context) {
        this.context = context;
    }

    public static void onConfirmClicked(BadgeAppListAdapter adapter) {
        LauncherPrefs.getPrefs(adapter.context).edit()
                .putString(PREF_BADGE_APPS, TextUtils.join(";", adapter.checkedPackages)).apply();
    }
}
