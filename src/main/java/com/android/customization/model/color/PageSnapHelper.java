/*
 * Makes a pager snap land on whole pages when the grid is laid out by PageGridLayoutManager, and
 * leaves other layout managers to PagerSnapHelper's default.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a PageGridLayoutManager's grid to whole pages (other layouts to single items). */
public class PageSnapHelper extends PagerSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof PageGridLayoutManager) {
            // The target view's adapter position picks its page, and the returned [dx, dy] scrolls
            // that page's start into place.
            return ((PageGridLayoutManager) layoutManager).computeScrollDistance(
                    layoutManager.getPosition(targetView));
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
