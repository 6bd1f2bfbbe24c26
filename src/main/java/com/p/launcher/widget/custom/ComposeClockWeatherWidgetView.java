package com.p.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.customize.ActionClickListener;

/**
 * The clock-and-weather widget; a tap opens the weather.
 */
public class ComposeClockWeatherWidgetView extends FrameLayout {

    public ComposeClockWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(this, 6));
    }
}
