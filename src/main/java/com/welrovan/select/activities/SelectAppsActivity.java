package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.adview.FrameViewAdapter;
import app.launcher.info.AppInfo;
import app.select.handlers.AppLoadTask;
import app.select.handlers.PageLayoutUpdater;
import app.select.handlers.ActionClickListener;
import app.select.handlers.AppCheckListener;

import com.welrovan.select.view.PageLayout;

/**
 * Lets the user pick between minSelectCount and maxCount launchable apps and returns their
 * components in "extra_selected". Apps given in "extra_selected" start selected.
 */
public class SelectAppsActivity extends Activity {
    /** The loaded apps, shared by the load task, the item clicks and the confirm button. */
    public static ArrayList apps = new ArrayList();
    /** The same list under the name the app-cell clicks read (app.select.adapters.SelectAppClickListener). */
    public static ArrayList selectedApps = apps;
    /** The same list under the name the confirm button reads (app.select.handlers.ActionClickListener kind 0). */
    public static ArrayList allApps = apps;

    public int minSelectCount;
    public int maxCount;
    public boolean confirmEnabled;
    public ArrayList<ComponentName> selectedComponents = new ArrayList<>();
    public String title;
    public TextView titleView;
    /** Holds the pages of app cells (PageLayouts), COLUMNS x ROWS apps each. */
    public ViewGroup pageContainer;
    public int itemWidth;
    public int itemHeight;
    public FrameViewAdapter adapter;

    private static final int COLUMNS = 4;
    private static final int ROWS = 5;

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
        pageContainer = findViewById(R.id.select_apps_pages);
        adapter = new FrameViewAdapter(this, 0);
        findViewById(R.id.select_apps_confirm).setOnClickListener(new ActionClickListener(this, 0));
        // A new picker starts from a fresh list and the given selection.
        apps.clear();
        AppLoadTask task = new AppLoadTask();
        task.activityRef = new WeakReference<>(this);
        task.execute();
    }

    /**
     * Called by the load task once apps is filled: shows them in pages of cells that toggle on a
     * tap, and confirming becomes possible.
     */
    public void showApps() {
        LayoutInflater inflater = LayoutInflater.from(this);
        PageLayout page = null;
        for (int i = 0; i < apps.size(); i++) {
            if (i % (COLUMNS * ROWS) == 0) {
                page = new PageLayout(this);
                pageContainer.addView(page);
            }
            AppInfo app = (AppInfo) apps.get(i);
            View cell = inflater.inflate(R.layout.app_select_apps_item, page, false);
            ImageView check = cell.findViewById(R.id.app_select_item_check);
            check.setImageResource(app.selected ? R.drawable.app_check : R.drawable.app_uncheck);
            ((ImageView) cell.findViewById(R.id.app_select_item_iv)).setImageBitmap(app.icon);
            ((TextView) cell.findViewById(R.id.app_select_item_tv)).setText(app.title);
            cell.setOnClickListener(new AppCheckListener(this, app, check));
            page.addView(cell);
        }
        // Square cells, a quarter of the screen's width each
        itemWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        itemHeight = itemWidth;
        new PageLayoutUpdater(this, pageContainer.getChildCount(), COLUMNS, ROWS).run();
        adapter.updateSelectedCount();
        confirmEnabled = true;
    }
}
