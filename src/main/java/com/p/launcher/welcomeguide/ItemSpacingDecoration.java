/*
 * Sets spacing for each cell of the horizontal wallpaper list: every cell gets the same top
 * offset, and the side gaps come from the adapter's leftGap, read through the listener's adapter.
 */
package com.p.launcher.welcomeguide;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final int top;
    final AdapterPreDrawListener listener;

    public ItemSpacingDecoration(AdapterPreDrawListener listener, int top) {
        this.listener = listener;
        this.top = top;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = top;
        // With leftGap 40, the first cell gets left 40 and right 10. Middle cells get 10 on each
        // side, which makes 20 between neighbours. The last cell gets left 10 and right 40, so
        // both outer margins of the row match.
        if (pos == 0) {
            outRect.left = listener.adapter.leftGap;
            outRect.right = outRect.left / 4;
        } else if (pos == listener.adapter.fragment.getWallpaperInfoList().size()
                + listener.adapter.fragment.getWallpaperCfgInfoList().size() -1) {
            int rightPadding = listener.adapter.leftGap;
            outRect.left = rightPadding / 4;
            outRect.right = rightPadding;
        } else {
            outRect.left = listener.adapter.leftGap / 4;
            outRect.right = listener.adapter.leftGap /4;
        }
    }
}
