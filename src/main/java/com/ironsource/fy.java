package com.ironsource;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An own-app runnable kept under this package name. Kind 9 (WidgetRequestDialog): once the clock
 * style grid has its width, spaces its tiles the way ThemeItemAdapter sizes them: two 120dp tiles a
 * row with equal gaps at both sides and between them, a full-row style inset by one gap on each side.
 */
public final class fy implements Runnable {

    public final Object target;
    public final int kind;
    public final Object items;
    public final Object layout;

    public fy(Object target, int kind, Object items, Object layout) {
        this.target = target;
        this.kind = kind;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public void run() {
        RecyclerView list = (RecyclerView) target;
        final GridLayoutManager manager = (GridLayoutManager) layout;
        int tile = (int) (120 * Resources.getSystem().getDisplayMetrics().density);
        final int gap = Math.max(0, (list.getMeasuredWidth() - tile * 2) / 3);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
                if (lookup.getSpanSize(position) == manager.getSpanCount()) {
                    outRect.set(gap, gap / 2, gap, gap / 2);
                } else if (lookup.getSpanIndex(position, manager.getSpanCount()) == 0) {
                    outRect.set(gap, gap / 2, gap / 2, gap / 2);
                } else {
                    outRect.set(gap / 2, gap / 2, gap, gap / 2);
                }
            }
        });
    }
}
