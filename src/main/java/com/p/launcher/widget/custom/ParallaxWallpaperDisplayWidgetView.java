package com.p.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.animation.ActionClickListener;

/**
 * The launcher widget showing the parallax wallpaper; a tap opens the parallax wallpaper
 * catalogue (ActionClickListener kind 5).
 */
public class ParallaxWallpaperDisplayWidgetView extends FrameLayout {

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(this, 5));
    }
}
