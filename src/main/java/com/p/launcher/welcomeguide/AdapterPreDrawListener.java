package com.p.launcher.welcomeguide;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes the guide's wallpaper items once the list has been laid out: an item is a third of the
 * list's width plus a sliver of the next one shows, and as tall as the list. leftGap is the outer
 * margin ItemSpacingDecoration gives the first and last item. Runs once, then removes itself.
 */
final class AdapterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final WallpaperAdapter adapter;
    final RecyclerView recyclerView;

    AdapterPreDrawListener(WallpaperAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onPreDraw() {
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();
        if (width <= 0 || height <= 0) {
            return true;
        }
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        adapter.leftGap = width / 12;
        adapter.itemWidth = (width - adapter.leftGap * 2) * 3 / 10;
        adapter.itemHeight = height - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 0));
        adapter.notifyDataSetChanged();
        return false;
    }
}
