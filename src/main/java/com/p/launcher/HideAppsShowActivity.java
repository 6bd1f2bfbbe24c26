package com.p.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import helper.AnalyticsHelper;

/**
 * Shows the apps the user hid from the launcher (opened by the hidden-apps gesture, after the
 * unlock pattern when the lock is on): each launchable activity of a hidden package, a tap opens it.
 */
public class HideAppsShowActivity extends AppCompatActivity {

    CellLayout grid;

    public static void startActivity(Activity launcher) {
        launcher.startActivity(new Intent(launcher, HideAppsShowActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grid = new CellLayout(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        setContentView(scroll);
        IconCache iconCache = new IconCache(this);
        for (String pkg : AnalyticsHelper.getHideAppsPkg(this).split(";")) {
            if (TextUtils.isEmpty(pkg)) {
                continue;
            }
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(main, 0);
            for (ResolveInfo info : activities) {
                BubbleTextView icon = new BubbleTextView(this);
                icon.applyFromApp(new ComponentName(pkg, info.activityInfo.name), Process.myUserHandle(),
                        info.loadLabel(getPackageManager()), iconCache);
                grid.addIcon(icon);
            }
        }
    }
}
