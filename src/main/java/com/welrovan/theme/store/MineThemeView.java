/*
 * Builds the list for the "Mine" theme grid: a default entry, then one entry for each name
 * ThemeStatsStore reports as applied under FileUtils.themePath, matched by name against the kept
 * store themes. The adapter holds the same list and receives the inherited apply value on each
 * update().
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.io.File;
import java.util.ArrayList;

import app.theme.model.ThemeInfo;
import app.theme3.ThemeListAdapter;
import app.util.FileUtils;
import app.wallpaper.ThemeDownloader;
import themestats.ThemeStatsStore;

/**
 * "Mine" themes (the root of mine_theme_container): the launcher's default theme and the store
 * themes applied on this device, the latest first; the applied one is marked.
 */
public class MineThemeView extends TabView {

    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    public ThemeListAdapter adapter;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate() {
        RecyclerView list = findViewById(R.id.mine_theme_rv);
        list.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.store_theme_columns)));
        adapter = new ThemeListAdapter(getContext(), themes);
        list.setAdapter(adapter);
        update();
    }

    @Override
    public void update() {
        themes.clear();
        ThemeInfo defaultTheme = new ThemeInfo();
        defaultTheme.name = "Default";
        defaultTheme.label = getContext().getString(R.string.store_default_theme);
        defaultTheme.packageName = "";
        themes.add(defaultTheme);
        ArrayList<ThemeInfo> store = ThemeDownloader.readThemes(getContext());
        for (String name : ThemeStatsStore.getApplied(getContext(), FileUtils.themePath)) {
            ThemeInfo applied = null;
            for (ThemeInfo theme : store) {
                // There is no break, so if several store themes share the name, the last match is
                // used.
                if (name.equals(theme.name)) {
                    applied = theme;
                }
            }
            // An applied theme that is missing from the store list still shows, as a file theme
            // labelled by its name.
            if (applied == null) {
                applied = new ThemeInfo();
                applied.name = name;
                applied.label = name;
                applied.isFileTheme = true;
                applied.fileName = name;
            }
            // Set on matched store entries too, so every applied entry takes its preview from the
            // theme's folder under themePath.
            applied.path = new File(FileUtils.themePath + name, "preview.png").getPath();
            themes.add(applied);
        }
        // update() can run before onCreate builds the adapter; only the list is rebuilt then.
        if (adapter != null) {
            adapter.apply = apply;
            adapter.notifyDataSetChanged();
        }
    }
}
