package com.p.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import widgetdata.WidgetData;

/**
 * The frame a composed widget sits in on the workspace: it keeps the widget's data and lays the
 * widget out again when new data come (SwitchingTargetObserver kind 2).
 */
public class ComposeWidgetWrapView extends FrameLayout {

    public WidgetData widgetData;

    public ComposeWidgetWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onWidgetDataChanged(ComposeWidgetWrapView view, WidgetData data) {
        view.widgetData = data;
        view.requestLayout();
        view.invalidate();
    }
}
