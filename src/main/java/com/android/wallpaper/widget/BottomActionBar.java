package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The wallpaper preview's bottom bar of actions. ThemeListAdapter's kinds other than 0 read
 * {@link #g} before they give up.
 */
public class BottomActionBar extends FrameLayout {

    public static int g;

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
