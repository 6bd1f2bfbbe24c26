package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.select.handlers.AppLoadTask;
import app.select.handlers.SelectActionClickListener;

/**
 * Lets the user pick between minSelectCount and maxCount launchable apps and returns their
 * components in "extra_selected". Apps given in "extra_selected" start selected.
 */
public class SelectAppsActivity extends Activity {
    /** The loaded apps, shared by the load task, the item clicks and the confirm button. */
    public static ArrayList apps = new ArrayList();

    public int minSelectCount;
    public int maxCount;
    public boolean confirmEnabled;
    public ArrayList<ComponentName> selectedComponents = new ArrayList<>();
    public String title;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apps);
        minSelectCount = getIntent().getIntExtra("extra_min_count", 0);
        maxCount = getIntent().getIntExtra("extra_max_count", Integer.MAX_VALUE);
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra("extra_selected");
        if (selected != null) {
            selectedComponents.addAll(selected);
        }
        title = getIntent().getStringExtra("extra_title");
        titleView = findViewById(R.id.select_apps_title);
        titleView.setText(title);
        findViewById(R.id.select_apps_confirm).setOnClickListener(new SelectActionClickListener(this, 0));
        // A new picker starts from a fresh list and the given selection.
        apps.clear();
        AppLoadTask task = new AppLoadTask();
        task.activityRef = new WeakReference<>(this);
        task.execute();
    }

    /** Called by the load task once apps is filled: confirming becomes possible. */
    public void showApps() {
        confirmEnabled = true;
    }
}
