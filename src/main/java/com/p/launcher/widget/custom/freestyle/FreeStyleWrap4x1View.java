/*
 * A FreeStyleWrapView variant whose setAppWidget may first rewrite the widget's stored style and
 * then swaps in a new DropWidgetView, without calling the superclass setAppWidget.
 */
package com.p.launcher.widget.custom.freestyle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widgetview.DropWidgetView;

import widgetprefs.FreeStylePrefs;

public class FreeStyleWrap4x1View extends FreeStyleWrapView {
    public FreeStyleWrap4x1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeStyleWrap4x1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final DropWidgetView getFreeStyleWidgetView() {
        return this.freeStyleWidgetView;
    }

    @Override
    public final void setAppWidget(int appWidgetId) {
        // When the widget has no stored text and its style is 100, the style is stored as 25919,
        // and this happens before the new DropWidgetView is created.
        int widgetStyle = FreeStylePrefs.getWidgetStyle(getContext(), appWidgetId);
        if (TextUtils.isEmpty(FreeStylePrefs.getWidgetText(getContext(), appWidgetId)) && widgetStyle == 100) {
            FreeStylePrefs.setWidgetStyle(getContext(), appWidgetId, 25919);
        }
        // The previous child is removed first, so repeated calls leave one DropWidgetView from
        // this method.
        if (this.freeStyleWidgetView != null) {
            removeView(this.freeStyleWidgetView);
        }
        DropWidgetView dropWidgetView = new DropWidgetView(getContext(), appWidgetId);
        this.freeStyleWidgetView = dropWidgetView;
        addView(dropWidgetView);
    }
}
