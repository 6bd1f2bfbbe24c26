package com.p.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import app.animation.ActionClickListener;

/**
 * The launcher widget of the parallax wallpapers (a labelled tile); a tap opens the parallax wallpaper
 * catalogue (ActionClickListener kind 5).
 */
public class ParallaxWallpaperDisplayWidgetView extends FrameLayout {

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(this, 5));
        setBackgroundColor(0x99202a44);
        TextView label = new TextView(context);
        label.setText(R.string.parallax_widget_label);
        label.setTextColor(0xFFFFFFFF);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
