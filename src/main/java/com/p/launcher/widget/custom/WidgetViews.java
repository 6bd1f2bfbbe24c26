package com.p.launcher.widget.custom;

import android.content.Context;
import android.view.View;

import com.p.launcher.welcomeguide.QuickSettingActivity;
import com.p.launcher.widget.custom.freestyle.FreeStyleWrap4x1View;
import com.p.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import app.launcher.util.LauncherUtils;

/** The app's own widget views, made for a workspace widget id by the type saved for it (LauncherUtils.getWidgetType). */
public final class WidgetViews {
    public static final String CLOCK_WEATHER = "clock_weather";
    public static final String WEATHER = "weather";
    public static final String FREE_STYLE_2X2 = "free_style_2x2";
    public static final String FREE_STYLE_4X1 = "free_style_4x1";
    public static final String PARALLAX = "parallax";

    private WidgetViews() {
    }

    /** The view of this widget id, or null for an unknown type. */
    public static View create(Context context, int widgetId) {
        switch (LauncherUtils.Companion.getWidgetType(context, widgetId)) {
            case CLOCK_WEATHER:
                ComposeClockWeatherWidgetView clock = new ComposeClockWeatherWidgetView(context, null);
                clock.widgetId = widgetId;
                // the first-run guide styles this clock widget with the theme it applies
                QuickSettingActivity.sComposeClockWidgetId = widgetId;
                return clock;
            case WEATHER:
                return new GalaxyWeatherWidget(context, null);
            case FREE_STYLE_2X2:
                return new FreeStyleWrapView(context, null);
            case FREE_STYLE_4X1:
                return new FreeStyleWrap4x1View(context, null);
            case PARALLAX:
                return new ParallaxWallpaperDisplayWidgetView(context, null);
            default:
                return null;
        }
    }
}
