package com.p.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import com.welrovan.plauncher.R;

/**
 * One workspace page: a grid of app icons, filled in order, and of items placed at a cell with a span.
 */
public class CellLayout extends GridLayout {

    public static final int COLUMNS = 4;
    public static final int ROWS = 5;

    public CellLayout(Context context) {
        super(context);
        setColumnCount(COLUMNS);
        setRowCount(ROWS);
    }

    public boolean isFull() {
        int cells = 0;
        for (int i = 0; i < getChildCount(); i++) {
            Object span = getChildAt(i).getTag(R.id.cell_span);
            cells += span instanceof int[] ? ((int[]) span)[0] * ((int[]) span)[1] : 1;
        }
        return cells >= COLUMNS * ROWS;
    }

    /** The icon of this component on this page, or null. */
    public BubbleTextView findApp(ComponentName component) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleTextView && component.equals(((BubbleTextView) child).componentName)) {
                return (BubbleTextView) child;
            }
        }
        return null;
    }

    /**
     * Puts a view at column x, row y, covering spanX columns and spanY rows: its width and height
     * are those of its cells (the page's width and height shared by COLUMNS and ROWS).
     */
    public void addItem(View view, int x, int y, int spanX, int spanY) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(y, spanY, GridLayout.FILL), GridLayout.spec(x, spanX, GridLayout.FILL));
        view.setTag(R.id.cell_span, new int[]{spanX, spanY});
        addView(view, lp);
    }

    /** Sizes each placed item to its cells before the grid measures. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int cellWidth = MeasureSpec.getSize(widthSpec) / COLUMNS;
        int cellHeight = MeasureSpec.getSize(heightSpec) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag(R.id.cell_span) instanceof int[]) {
                int[] span = (int[]) child.getTag(R.id.cell_span);
                child.getLayoutParams().width = span[0] * cellWidth;
                child.getLayoutParams().height = span[1] * cellHeight;
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void addIcon(BubbleTextView icon) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        addView(icon, lp);
    }
}
