package com.android.customization.model.color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid scrolled page by page: rows x columns items a page, pages side by side (orientation 1)
 * or stacked. pageChangeListener hears the page shown once a scroll settles.
 */
public class PageGridLayoutManager extends GridLayoutManager {

    /** Hears the page shown. */
    public interface PageListener {
        void onPageSelected(int page);
    }

    public final int rows;
    public final int columns;
    public PageListener pageChangeListener;
    private RecyclerView.State lastState = new RecyclerView.State();

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        lastState = state;
    }

    public PageGridLayoutManager(int rows, int columns, int orientation) {
        super(null, orientation == 1 ? rows : columns, orientation == 1 ? HORIZONTAL : VERTICAL,
                false);
        this.rows = rows;
        this.columns = columns;
    }

    /** Each item takes 1/columns of the page's width (1/rows of its height when stacked). */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (getOrientation() == HORIZONTAL) {
            lp.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        } else {
            lp.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        }
        return super.checkLayoutParams(lp);
    }

    private int pageSize() {
        return getOrientation() == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** The page the grid shows now. */
    public int currentPage(RecyclerView.State state) {
        int size = pageSize();
        if (size <= 0) {
            return 0;
        }
        int offset = getOrientation() == HORIZONTAL
                ? computeHorizontalScrollOffset(state) : computeVerticalScrollOffset(state);
        return Math.round(offset / (float) size);
    }

    /** The scroll [dx, dy] that brings the page of position to the start. */
    public int[] computeScrollDistance(int position) {
        int page = position / (rows * columns);
        int target = page * pageSize();
        int offset = getOrientation() == HORIZONTAL
                ? computeHorizontalScrollOffset(lastState)
                : computeVerticalScrollOffset(lastState);
        return getOrientation() == HORIZONTAL
                ? new int[] {target - offset, 0} : new int[] {0, target - offset};
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageChangeListener != null) {
            pageChangeListener.onPageSelected(currentPage(lastState));
        }
    }
}
