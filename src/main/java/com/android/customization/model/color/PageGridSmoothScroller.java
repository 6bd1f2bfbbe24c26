/*
 * Smooth-scrolls a RecyclerView to an item. The distance comes from a PageGridLayoutManager rather
 * than from LinearSmoothScroller's own calculation, and the speed scales with screen density.
 */
package com.android.customization.model.color;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** {@link LinearSmoothScroller} to scroll to a target item over a {@link PageGridLayoutManager}. */
public final class PageGridSmoothScroller extends LinearSmoothScroller {

    public final RecyclerView recyclerView;

    public PageGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    /** Scroll speed depends on the screen density. */
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, at 400 dpi each pixel takes 0.25 ms, so a 1000 px move below lasts 250 ms.
        return 100f / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(
        View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no layout manager, or one of another type, the action is left as it was.
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof PageGridLayoutManager) {
            int[] scrollDistance =
                ((PageGridLayoutManager) layoutManager).computeScrollDistance(
                    recyclerView.getChildAdapterPosition(targetView));
            int dx = scrollDistance[0];
            int dy = scrollDistance[1];
            // The longer axis sets the duration, so both axes finish together on a diagonal move.
            int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
