/*
 * Lists, in a grid, the stored themes whose category matches the extra. refreshThemes fills
 * themeList in place, and the adapter holds that same list. A receiver for the installed and
 * uninstalled actions is registered in onCreate and unregistered in onDestroy, so each created
 * instance has one registration and releases it.
 */
package com.welrovan.theme.store;

import app.theme3.GridSpaceDecoration;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.theme.model.ThemeInfo;
import app.theme3.ThemeStoreAdapter;
import app.wallpaper.ThemeDownloader;
import gardelia.callbacks.ThemeActionReceiver;

/**
 * The store themes of one category (EXTRA_CATEGORY, also the title). The list is read again when
 * a theme is installed or removed.
 */
public class ThemeEachCategoryActivity extends AppCompatActivity {

    public static final String EXTRA_CATEGORY = "extra_category";

    /** Position of the opened category in the category grid. */
    public static int categoryIndex;

    public String category;
    /** The kept theme list's text, null before the first load. */
    public String themeData;
    public final ArrayList<ThemeInfo> themeList = new ArrayList<>();
    public ThemeStoreAdapter adapter;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ThemeActionReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_each_category_activity);
        category = getIntent().getStringExtra(EXTRA_CATEGORY);
        setTitle(category);
        RecyclerView list = findViewById(R.id.theme_category_rv);
        list.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.store_theme_columns)));
        // The layout manager and the spacing decoration read the same column count, so the gaps
        // match the columns.
        list.addItemDecoration(new GridSpaceDecoration(list, getResources().getInteger(R.integer.store_theme_columns)));
        // The first fill runs before the adapter exists, so the adapter starts with the full list
        // and needs no notify.
        refreshThemes();
        adapter = new ThemeStoreAdapter(this, themeList, false);
        list.setAdapter(adapter);
        receiver = new ThemeActionReceiver(this, 2);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_installed_theme");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, such as the
        // package-restricted ones sent after a download.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Reads the kept theme list and keeps this category's themes. */
    public void refreshThemes() {
        themeList.clear();
        themeData = ThemeDownloader.readList(this);
        // With no stored list, themeList stays empty and the grid shows nothing.
        if (themeData == null) {
            return;
        }
        for (ThemeInfo theme : ThemeDownloader.parseThemes(themeData)) {
            // Only the extra is trimmed: " Nature " matches a theme in "Nature", but a theme in
            // "Nature " is not matched. A null category keeps no themes.
            if (category != null && TextUtils.equals(category.trim(), theme.category)) {
                themeList.add(theme);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; leaving it out would leak the receiver
        // along with this activity.
        unregisterReceiver(receiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
