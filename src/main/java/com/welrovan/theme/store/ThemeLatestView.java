package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.animation.MainTaskRunnable;
import app.select.handlers.ItemComparator;
import app.theme.model.ThemeInfo;
import app.theme3.GridSpaceDecoration;
import app.theme3.ThemeStoreAdapter;
import app.wallpaper.ThemeDownloader;

/**
 * The store's latest themes, from the kept online list, in the order the user chose (sort dialog:
 * 0 most popular, 1 most liked, 2 newest, stored as store_pref_file/theme_latest_sort).
 */
public class ThemeLatestView extends TabView {

    public static final int SORT_POPULAR = 0;
    public static final int SORT_LIKED = 1;
    public static final int SORT_NEWEST = 2;

    /** The shown themes (also read as themes). */
    public final ArrayList<ThemeInfo> items = new ArrayList<>();
    public final ArrayList<ThemeInfo> themes = items;

    public RecyclerView recyclerView;
    public View loadingView;
    public ThemeStoreAdapter adapter;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.theme_latest_view, this, true);
    }

    @Override
    public void onCreate() {
        recyclerView = findViewById(R.id.theme_latest_rv);
        loadingView = findViewById(R.id.theme_latest_loading);
        int columns = getResources().getInteger(R.integer.store_theme_columns);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.addItemDecoration(new GridSpaceDecoration(this, columns));
        adapter = new ThemeStoreAdapter((Activity) getContext(), items, true);
        recyclerView.setAdapter(adapter);
        update();
    }

    /** Reads the kept theme list again and shows it sorted. */
    @Override
    public void update() {
        synchronized (items) {
            items.clear();
            items.addAll(ThemeDownloader.readThemes(getContext()));
        }
        refresh();
    }

    /** Sorts the shown themes by the stored choice and redraws them. */
    public void refresh() {
        int sort = SORT_NEWEST;
        try {
            sort = getContext().getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", SORT_NEWEST);
        } catch (ClassCastException e) {
            // a value of another type: the default order
        }
        synchronized (items) {
            Collections.sort(items, comparator(sort));
        }
        post(new MainTaskRunnable(this, 9));
    }

    /** Most downloads, most likes or latest date first. */
    @SuppressWarnings("unchecked")
    public static Comparator<ThemeInfo> comparator(int sort) {
        switch (sort) {
            case SORT_POPULAR:
                return (a, b) -> Integer.compare(b.downloadCount, a.downloadCount);
            case SORT_LIKED:
                return new ItemComparator(5);
            default:
                return (a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date));
        }
    }
}
