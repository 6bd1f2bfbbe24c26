/*
 * A horizontal tab bar in which each tab pairs an icon with a label, styled from BottomTabView
 * attributes and laid out with equal weights. Each call to addTab inflates one item and tags it
 * with its index. It then either leaves centering to a global-layout listener or pads the bar to
 * center the tabs. Selecting a tab, by a click or through the owning activity, goes through
 * createSwitchAnimator, which enlarges the new icon and shrinks the previous one, while
 * currentAnimator holds the running switch so it can be cancelled. A click also moves the
 * activity's ViewPager, and the page change that comes back is ignored because selectedIndex
 * already matches.
 */
package com.gallerio.compat.views;

import app.animation.ResultDispatcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovan.plauncher.R;
import com.p.launcher.Utilities;
import com.gallerio.compat.ParallaxWallpaperActivity;

import animlisteners.MultiAnimatorListener;

import tablisteners.TabLayoutListener;
import tablisteners.TabSwitchListener;

import java.util.ArrayList;

public class BottomTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Read from attribute index 2; addTab hides the labels when it is 1 or 2 and shows them for
     * any other value.
     */
    public final int textHideMode;
    public final int iconSize;
    public final int textSize;
    public final ColorStateList iconTint;
    public final ColorStateList textColor;
    /**
     * iconViews and labelViews are parallel lists indexed by tab index, the same index that is
     * stored as each item's tag.
     */
    public final ArrayList iconViews;
    public final ArrayList labelViews;
    public int tabWidth;
    public ResultDispatcher tabSelectListener;
    public int tabCount;
    /**
     * selectedIndex is the logical selection that is checked before switching, while
     * lastAnimatedIndex is the icon left enlarged by the last createSwitchAnimator call, so the
     * next call knows which icon to shrink. Both start at -1, meaning no tab.
     */
    public int selectedIndex = -1;
    public int lastAnimatedIndex = -1;
    public int totalWidth;
    public AnimatorSet currentAnimator;

    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(17);
        setOrientation(0);
        // Attributes are read by index: 0 is the icon size, 1 the icon tint, 2 the label hide
        // mode, 3 the label color and 4 the label size.
        TypedArray a = context.obtainStyledAttributes(attrs, com.welrovan.plauncher.R.styleable.BottomTabView);
        this.textHideMode = a.getInt(2, 0);
        // The defaults are 30 and 14 in the units chosen by the first argument of applyDimension,
        // and the cast to int truncates them to whole pixels.
        this.iconSize =
                a.getDimensionPixelSize(
                        0,
                        (int)
                                TypedValue.applyDimension(
                                        1, 30.0F, getContext().getResources().getDisplayMetrics()));
        this.textSize =
                a.getDimensionPixelSize(
                        4,
                        (int)
                                TypedValue.applyDimension(
                                        2, 14.0F, getContext().getResources().getDisplayMetrics()));
        this.iconTint = a.getColorStateList(1);
        ColorStateList colorFilter = a.getColorStateList(3);
        // Without a color list, the single color at index 3 (or its default) is used for the state
        // set listed first and a fixed color for every other state, because a ColorStateList takes
        // the first matching state set and the empty set matches any state.
        if (colorFilter == null) {
            int defaultColor = a.getColor(3, -9275650);
            colorFilter =
                    new ColorStateList(
                            new int[][] {new int[] {16842913}, new int[0]},
                            new int[] {defaultColor, -7829368});
        }
        this.textColor = colorFilter;
        a.recycle();
        this.iconViews = new ArrayList<>();
        this.labelViews = new ArrayList<>();
    }

    public final void addTab(int textResId, int iconResId) {
        // A width of zero with weight 1 gives every tab an equal share of the bar's width.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = 17;
        lp.weight = 1.0F;
        LayoutInflater i = LayoutInflater.from(getContext());
        View v = i.inflate(R.layout.bottom_tab_item, null);
        ImageView iconView = (ImageView) v.findViewById(R.id.tab_image);
        Drawable d = getContext().getResources().getDrawable(iconResId);
        if (d != null) {
            // Tint is applied only on Lollipop and later; earlier versions show the drawable
            // untinted.
            if (Utilities.ATLEAST_LOLLIPOP) {
                d.setTintList(iconTint);
            }
        }

        iconView.setImageDrawable(d);
        iconView.getLayoutParams().width = iconSize;
        iconView.getLayoutParams().height = iconSize;
        TextView textView = (TextView) v.findViewById(R.id.tab_text);
        textView.setText(textResId);
        textView.setTextColor(textColor);
        textView.setTextSize(0, textSize);
        if (textHideMode == 1) {
            textView.setVisibility(GONE);
        } else if (textHideMode == 2) {
            textView.setVisibility(GONE);
        }
        iconViews.add(iconView);
        labelViews.add(textView);
        // The tag is the index before tabCount is incremented, so tabs are numbered 0, 1 and so on
        // in the order they are added; onClick reads this tag back.
        v.setTag(tabCount);
        v.setOnClickListener(this);
        addView(v, lp);
        tabCount++;
        // While totalWidth is still 0, centering is left to a TabLayoutListener registered on the
        // view tree, and each addTab call made in that state registers another listener.
        if (totalWidth == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this, 0));
        } else if (totalWidth > 0 && tabCount > 0) {
            // Center the tabs when they don't fill the available width
            int totalTabWidth = tabCount * tabWidth;
            if (totalTabWidth < totalWidth) {
                // Example: a totalWidth of 1080 with two tabs of tabWidth 300 gives 600, so 240
                // pixels of padding go on each side; when the tabs are as wide as the bar or
                // wider, the horizontal padding is reset to 0.
                int padding = (totalWidth - totalTabWidth) / 2;
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            } else {
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }

    /**
     * The method builds the animation but does not start it; callers cancel any currentAnimator,
     * store this set and start it. lastAnimatedIndex is updated at once, even if the set is later
     * cancelled.
     */
    public final AnimatorSet createSwitchAnimator(int select) {
        int oldSelect = lastAnimatedIndex;
        lastAnimatedIndex = select;
        AnimatorSet set = new AnimatorSet();
        // The new icon dips to 0.8, overshoots to 1.3 and settles at 1.2 over 400 ms; it ends
        // enlarged so the next switch can shrink it from 1.2 back to 1.0 over 300 ms.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
                View.SCALE_X, 1.0F, 0.8F, 1.3000001F, 1.2F);
        PropertyValuesHolder pvhY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y, 1.0F, 0.8F, 1.3000001F, 1.2F);
        ObjectAnimator anim =
                ObjectAnimator.ofPropertyValuesHolder(iconViews.get(select), pvhX, pvhY);
        anim.setDuration(400).setInterpolator(new LinearInterpolator());
        ObjectAnimator oAnim = null;
        // On the first switch oldSelect is -1, so only the grow animation is built.
        if (oldSelect >= 0) {
            PropertyValuesHolder opvhX =
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2F, 1.0F);
            PropertyValuesHolder opvhY =
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2F, 1.0F);
            oAnim = ObjectAnimator.ofPropertyValuesHolder(iconViews.get(oldSelect), opvhX, opvhY);
            oAnim.setDuration(300).setInterpolator(new LinearInterpolator());
        }
        // Each animator goes to its own play call with no ordering between them, so both begin
        // when the set starts.
        set.play(anim);
        if (oAnim != null) {
            set.play(oAnim);
        }
        // The listener receives both the new and the old index for the events this set fires.
        set.addListener(new TabSwitchListener(this, select, oldSelect));
        return set;
    }

    @Override
    public final void onClick(View v) {
        // Only item views created by addTab carry an Integer tag, and a tap on the tab that is
        // already selected does nothing.
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int select = (Integer) v.getTag();
        if (selectedIndex == select) {
            return;
        }
        // Cancelling here stops the previous switch partway through its scaling before the new set
        // is built.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        selectedIndex = select;
        AnimatorSet animator = createSwitchAnimator(select);
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        currentAnimator = animator;
        animator.addListener(new MultiAnimatorListener(this, 2));
        currentAnimator.start();
        // This relies on the target of tabSelectListener being the ParallaxWallpaperActivity.
        // setCurrentItem jumps to the page without smooth scrolling, and the onPageSelected call
        // that follows finds selectedIndex already set, so it skips a second animation.
        if (tabSelectListener != null) {
            ((ParallaxWallpaperActivity) tabSelectListener.target)
                    .viewPager.setCurrentItem(select, false);
        }
    }
}
