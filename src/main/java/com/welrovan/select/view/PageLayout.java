package com.welrovan.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the app picker: its children in a grid of columns x rows cells, each child
 * itemWidth x itemHeight and centred in its column. Children past the last cell are not shown.
 */
public class PageLayout extends ViewGroup {

    public int itemWidth;
    public int itemHeight;
    public int columns = 1;
    public int rows = 1;

    public PageLayout(Context context) {
        super(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidth = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * itemHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            if (row >= rows) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int x = (i % columns) * cellWidth + (cellWidth - itemWidth) / 2;
            int y = row * itemHeight;
            child.layout(x, y, x + itemWidth, y + itemHeight);
        }
    }
}
