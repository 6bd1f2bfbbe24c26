package com.p.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Base of the custom widget host views: a frame bound to one app-widget id. */
public class BasicWidget extends FrameLayout {
    protected int appWidgetId;

    public BasicWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAppWidget(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
