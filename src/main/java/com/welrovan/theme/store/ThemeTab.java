package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.plauncher.R;

import app.theme3.CompletionListener;

/**
 * Tab bar of a store page: one title a tab and a line under the selected one. A tap selects the
 * tab and tells its listener (which moves the page's pager); once bound to the pager the line
 * follows the scrolling.
 */
public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** Index of the selected tab (read as selectedIndex by Kotlin callers). */
    public int currentTab;
    /** Set by the page once this bar listens to its pager (hasViewPager to Kotlin callers). */
    public boolean viewPagerBound;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight;
    private float indicatorLeft;
    private float indicatorWidth;

    public ThemeTab(Context context) {
        this(context, null);
    }

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(getResources().getColor(R.color.theme_primary_color));
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public int getSelectedIndex() {
        return currentTab;
    }

    public boolean getHasViewPager() {
        return viewPagerBound;
    }

    public void setHasViewPager(boolean bound) {
        viewPagerBound = bound;
    }

    /** Adds the tab at position index; a tap selects it and calls listener. */
    public void addTab(int index, String title, CompletionListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColor(R.color.theme_text_color));
        tab.setOnClickListener(v -> {
            setCurrentTab(index);
            if (listener != null) {
                listener.onComplete();
            }
        });
        addView(tab, Math.min(index, getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** Marks the tab selected and moves the line under it. */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(
                        i == index ? R.color.theme_primary_color : R.color.theme_text_color));
            }
        }
        moveIndicator(getChildAt(index));
    }

    /** Puts the line under the tab; before layout it is placed on the next layout. */
    public void moveIndicator(View tab) {
        if (tab == null) {
            return;
        }
        if (tab.getWidth() == 0) {
            tab.post(() -> moveIndicator(tab));
            return;
        }
        indicatorLeft = tab.getLeft();
        indicatorWidth = tab.getWidth();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorWidth > 0) {
            canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorLeft + indicatorWidth,
                    getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        View tab = getChildAt(position);
        if (!viewPagerBound || tab == null || tab.getWidth() == 0) {
            return;
        }
        View next = getChildAt(position + 1);
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (next != null) {
            left += (next.getLeft() - tab.getLeft()) * positionOffset;
            width += (next.getWidth() - tab.getWidth()) * positionOffset;
        }
        indicatorLeft = left;
        indicatorWidth = width;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
