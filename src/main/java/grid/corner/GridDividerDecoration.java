/*
 * Grid item decoration that reserves space for a divider drawable to the right of and below each
 * cell and paints the divider there. getItemOffsets picks the gap from the cell's place in the
 * grid: the last row gets only a right gap, the right column only a bottom gap, and every other
 * cell gets both. onDraw then paints a horizontal strip under and a vertical strip beside every
 * visible child. divider must be set and an adapter attached before layout.
 */
package grid.corner;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public GridDividerDecoration() {}

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView
                                       .State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the adapter position rather than the child index, so row and column follow data
        // order.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewAdapterPosition();
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // 判断在最后的位置（相当于竖直方向是 childCount/spanCount 的 余数）
        if (parent.getLayoutManager() instanceof GridLayoutManager && itemPosition >=
                childCount - ((childCount - 1) % spanCount + 1)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (parent.getLayoutManager() instanceof GridLayoutManager &&
                (itemPosition + 1) % spanCount == 0) {
            // 判断是否在 右边界
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontalLine(c, parent);
        drawVerticalLine(c, parent);

    }

    // 得到列数，因为是竖直方向滑动，所以得到列数就可以得到判断在右边界的位置
    private int getSpanCount(RecyclerView parent) {
        // -1 signals a layout manager that is not a grid.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void drawHorizontalLine(Canvas c, RecyclerView parent) {
        // 画水平线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extended by the divider width so the strip also covers the corner where the
            // horizontal and vertical lines cross.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // Starts below the child's bottom margin and is as tall as the divider's intrinsic
            // height, filling the reserved bottom gap.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVerticalLine(Canvas c, RecyclerView parent) {
        // 画垂直线
        int childCount1 = parent.getChildCount();
        for (int i1 = 0; i1 < childCount1; i1++) {
            View child = parent.getChildAt(i1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // Starts past the right margin and spans the child's height including its vertical
            // margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
