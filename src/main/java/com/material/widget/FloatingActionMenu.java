package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrovan.sidebar.SidebarClickListener;

import fab.FloatingMenuState;

/**
 * A column of FloatingActionButtons under a menu button: a tap on the menu button
 * (SidebarClickListener kind 1) turns it and shows the buttons one after another; a second tap
 * closes the menu and hides them.
 */
public class FloatingActionMenu extends LinearLayout {
    public boolean opened;
    public final FloatingMenuState menuState = new FloatingMenuState();
    public long animationDuration = 300;
    public int animationDelay = 50;
    public int buttonCount;
    public View menuButton;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ((ValueAnimator) menuState.animatorProxy.impl.animator).addUpdateListener(
                a -> menuButton.setRotation((Float) a.getAnimatedValue()));
    }

    /** The first child is the menu button; the buttons below it stay hidden until it opens. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttonCount = getChildCount();
        menuButton = getChildAt(0);
        menuButton.setOnClickListener(new SidebarClickListener(this, 1));
        for (int i = 1; i < buttonCount; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public void close() {
        opened = false;
        ValueAnimator animator = menuState.animatorProxy.impl.animator;
        animator.cancel();
        animator.setFloatValues(menuState.toValue, menuState.fromValue);
        animator.setDuration(animationDuration);
        animator.start();
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < buttonCount; i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(GONE);
            }
        }
    }
}
