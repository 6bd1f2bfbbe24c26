/*
 * Draws a row of small grey round dots, one per page, and fades all but the selected one;
 * setPageCount rebuilds the row and keeps the selection in range, and setSelectedPage updates the
 * alphas.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** One dot per page; the selected page's dot is opaque, the others faded. */
public class PageIndicator extends LinearLayout {
    private int selectedPage;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPageCount(int count) {
        removeAllViews();
        // Dots are 6dp across, converted to pixels, with half a dot of margin on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF808080);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Clamps the old selection to the new last page, or to 0 when there are no pages; for
        // example, selectedPage 4 with count 3 becomes 2.
        setSelectedPage(Math.min(selectedPage, Math.max(0, count - 1)));
    }

    public void setSelectedPage(int page) {
        selectedPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == page ? 1f : 0.3f);
        }
    }
}
