package com.p.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

/**
 * One workspace page: a grid of app icons, filled in order.
 */
public class CellLayout extends GridLayout {

    public static final int COLUMNS = 4;
    public static final int ROWS = 5;

    public CellLayout(Context context) {
        super(context);
        setColumnCount(COLUMNS);
    }

    public boolean isFull() {
        return getChildCount() >= COLUMNS * ROWS;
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

    public void addIcon(BubbleTextView icon) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        addView(icon, lp);
    }
}
