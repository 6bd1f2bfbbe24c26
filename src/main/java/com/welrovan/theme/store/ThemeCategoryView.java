/*
 * Shows the categories found in the stored theme list as a grid and opens
 * ThemeEachCategoryActivity for the tapped one. The adapter wraps the categories list itself, so
 * update() refills that list in place and then notifies the adapter. update() can run before
 * onCreate; the list is then filled and shown once the adapter is attached.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.theme.model.ThemeInfo;
import app.wallpaper.ThemeDownloader;

/**
 * The store's theme categories, in the order they first occur in the kept theme list. A tap opens
 * the category's themes.
 */
public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {

    public final ArrayList<String> categories = new ArrayList<>();
    public GridView categoryGrid;
    public ArrayAdapter<String> adapter;

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the grid becomes a child of this view; onCreate looks it up
        // later.
        LayoutInflater.from(context).inflate(R.layout.theme_category_view, this, true);
    }

    @Override
    public void onCreate() {
        categoryGrid = findViewById(R.id.theme_category_grid);
        adapter = new ArrayAdapter<>(getContext(), R.layout.theme_category_item, R.id.theme_category_name, categories);
        categoryGrid.setAdapter(adapter);
        categoryGrid.setOnItemClickListener(this);
        update();
    }

    @Override
    public void update() {
        categories.clear();
        for (ThemeInfo theme : ThemeDownloader.readThemes(getContext())) {
            // A theme with a null or empty category is skipped. A category already seen is not
            // added again, so A, B, A, C gives A, B, C.
            if (!TextUtils.isEmpty(theme.category) && !categories.contains(theme.category)) {
                categories.add(theme.category);
            }
        }
        // The adapter is null until onCreate.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position goes into a static field, and the category name travels as an extra.
        ThemeEachCategoryActivity.categoryIndex = position;
        Intent intent = new Intent(getContext(), ThemeEachCategoryActivity.class);
        intent.putExtra(ThemeEachCategoryActivity.EXTRA_CATEGORY, categories.get(position));
        getContext().startActivity(intent);
    }
}
