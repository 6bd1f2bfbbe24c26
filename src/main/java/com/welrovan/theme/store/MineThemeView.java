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

/**
 * "Mine" themes (the root of mine_theme_container): the launcher's default theme and the store
 * themes downloaded to this device; the applied one is marked.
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
        for (ThemeInfo theme : ThemeDownloader.readThemes(getContext())) {
            File dir = new File(FileUtils.themeDir + theme.fileName);
            if (dir.isDirectory()) {
                theme.path = new File(dir, "preview.png").getPath();
                themes.add(theme);
            }
        }
        if (adapter != null) {
            adapter.apply = apply;
            adapter.notifyDataSetChanged();
        }
    }
}
