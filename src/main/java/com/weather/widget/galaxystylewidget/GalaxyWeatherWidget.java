package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.animation.ClickHandler2;

/** The galaxy-style weather widget; a tap opens the weather page and refreshes widgetData. */
public class GalaxyWeatherWidget extends FrameLayout {
    /** The view showing this widget's weather, refreshed after a tap. */
    public FrameLayout widgetData;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        widgetData = this;
        setOnClickListener(new ClickHandler2(this, 13));
    }
}
