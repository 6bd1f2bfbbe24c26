/*
 * Holds a page's inner option list and its indicator; both stay null until
 * ColorPagesAdapter.onCreateViewHolder assigns them after construction.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;

public final class ColorPagesViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView pageContainer;
    public PageIndicator pageIndicator;

    public ColorPagesViewHolder(View view) {
        super(view);
    }
}
