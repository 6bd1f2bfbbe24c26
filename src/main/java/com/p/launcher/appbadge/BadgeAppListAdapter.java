/*
 * Lets the user tick which launchable apps of the current profile show notification badges.
 * showDialog loads the stored packages into checkedPackages, lists each package once, pre-ticks
 * the stored ones and updates the set as boxes change. onConfirmClicked stores the set joined by
 * ';' and broadcasts a badge update to this app only. Cancel writes nothing, so the stored choice
 * stays as it was.
 */
package com.p.launcher.appbadge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.widget.custom.MediaListenerService;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import app.dialog2.AppActionClickListener;
import app.launcher.model.AppEntry;
import app.launcher.model.AppListProvider;
import app.launcher.model.UserHandleWrapper;

/**
 * The apps chosen to show notification badges: a list of the launchable apps to tick. Confirming
 * the choice stores it (pref_badge_apps, packages joined by ';') and redraws the launcher's badges.
 */
public class BadgeAppListAdapter {

    /**
     * Holds package names joined by ';', for example "pkg.a;pkg.b".
     */
    public static final String PREF_BADGE_APPS = "pref_badge_apps";

    public final Context context;
    /**
     * Insertion order with no duplicates: stored packages first, then newly ticked ones, each
     * once.
     */
    public final LinkedHashSet<String> checkedPackages = new LinkedHashSet<>();

    public BadgeAppListAdapter(Context context) {
        this.context = context;
    }

    public static void onConfirmClicked(BadgeAppListAdapter adapter) {
        // An empty set stores "", which showDialog reads back as no packages.
        LauncherPrefs.getPrefs(adapter.context).edit()
                .putString(PREF_BADGE_APPS, TextUtils.join(";", adapter.checkedPackages)).apply();
        // setPackage limits delivery to receivers inside this app.
        adapter.context.sendBroadcast(new Intent(MediaListenerService.ACTION_BADGE_UPDATE)
                .setPackage(adapter.context.getPackageName()));
    }

    /** Shows the launchable apps with the chosen ones ticked; the confirm button stores the ticks. */
    public static AlertDialog showDialog(Context context) {
        BadgeAppListAdapter adapter = new BadgeAppListAdapter(context);
        adapter.checkedPackages.addAll(Arrays.asList(
                LauncherPrefs.getStringCustomDefault(context, PREF_BADGE_APPS, "").split(";")));
        // Splitting an empty stored string yields one "" element; removing it keeps an empty
        // package out of the set.
        adapter.checkedPackages.remove("");
        ArrayList<String> packages = new ArrayList<>();
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppEntry entry : AppListProvider.getInstance(context)
                .getActivityList(UserHandleWrapper.of(Process.myUserHandle()))) {
            String pkg = entry.getComponentName().getPackageName();
            // An app with several launcher activities appears once, labelled by its first entry.
            if (!packages.contains(pkg)) {
                packages.add(pkg);
                labels.add(entry.getLabel());
            }
        }
        // Parallel by index to packages and labels.
        boolean[] checked = new boolean[packages.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = adapter.checkedPackages.contains(packages.get(i));
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.workspace_badge_apps)
                .setMultiChoiceItems(labels.toArray(new CharSequence[0]), checked, (d, which, isChecked) -> {
                    if (isChecked) {
                        // which is the row index, the same index into packages.
                        adapter.checkedPackages.add(packages.get(which));
                    } else {
                        adapter.checkedPackages.remove(packages.get(which));
                    }
                })
                .setPositiveButton(android.R.string.ok, new AppActionClickListener(adapter, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
