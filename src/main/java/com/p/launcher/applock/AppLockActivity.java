package com.p.launcher.applock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import app.dialog2.AppActionClickListener;
import app.launcher.model.AppEntry;
import app.launcher.model.AppListProvider;
import app.launcher.model.UserHandleWrapper;

/**
 * App lock. Locking apps needs an unlock pattern: without one it offers the settings screen
 * (where the pattern is set) or cancel, which closes it; with one it asks for the pattern
 * (request code requestCode) and then lists the launchable apps, a tap locking or unlocking one
 * (pref_locked_apps, flattened components joined by ';'). A locked app asks for the pattern, with
 * the same request code, before it starts (isLocked).
 */
public class AppLockActivity extends AppCompatActivity {

    public static final String PREF_LOCKED_APPS = "pref_locked_apps";

    public static int requestCode = 1102;

    public ListView listView;
    public final ArrayList<ComponentName> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pattern = LauncherPrefs.getStringCustomDefault(this,
                UnlockPatternActivity.PREF_UNLOCK_PATTERN, "");
        if (TextUtils.isEmpty(pattern)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.app_lock_no_pattern)
                    .setPositiveButton(R.string.app_lock_set_pattern, (d, w) -> {
                        startActivity(new Intent(this, SettingsActivity.class));
                        finish();
                    })
                    .setNegativeButton(android.R.string.cancel, new AppActionClickListener(this, 1))
                    .setCancelable(false)
                    .show();
        } else if (savedInstanceState == null) {
            UnlockPatternActivity.startUnlockActivity(this, null, null, requestCode);
        } else if (savedInstanceState.getBoolean("apps_shown")) {
            showApps();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("apps_shown", listView != null);
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request == requestCode && resultCode != RESULT_OK) {
            finish();
        } else if (request == requestCode) {
            showApps();
        }
    }

    /** The launchable apps, the locked ones checked; a tap locks or unlocks one. */
    void showApps() {
        ArrayList<CharSequence> labels = new ArrayList<>();
        apps.clear();
        for (AppEntry entry : AppListProvider.getInstance(this)
                .getActivityList(UserHandleWrapper.of(Process.myUserHandle()))) {
            apps.add(entry.getComponentName());
            labels.add(entry.getLabel());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        LinkedHashSet<String> locked = lockedApps(this);
        for (int i = 0; i < apps.size(); i++) {
            listView.setItemChecked(i, locked.contains(apps.get(i).flattenToString()));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LinkedHashSet<String> now = lockedApps(this);
            String app = apps.get(position).flattenToString();
            if (listView.isItemChecked(position)) {
                now.add(app);
            } else {
                now.remove(app);
            }
            LauncherPrefs.getPrefs(this).edit().putString(PREF_LOCKED_APPS, TextUtils.join(";", now)).apply();
        });
        setContentView(listView);
    }

    static LinkedHashSet<String> lockedApps(Context context) {
        String saved = LauncherPrefs.getStringCustomDefault(context, PREF_LOCKED_APPS, "");
        LinkedHashSet<String> set = new LinkedHashSet<>(Arrays.asList(saved.split(";")));
        set.remove("");
        return set;
    }

    /** True when the app is locked and a pattern is set to unlock it. */
    public static boolean isLocked(Context context, ComponentName component) {
        return component != null && lockedApps(context).contains(component.flattenToString())
                && !TextUtils.isEmpty(LauncherPrefs.getStringCustomDefault(context,
                UnlockPatternActivity.PREF_UNLOCK_PATTERN, ""));
    }
}
