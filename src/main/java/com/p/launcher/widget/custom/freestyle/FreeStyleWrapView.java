/*
 * Keeps a DropWidgetView inside a BasicWidget. setAppWidget runs BasicWidget's own handling first
 * and then replaces the child view, and getFreeStyleWidgetView returns whichever one was added
 * last.
 */
package com.p.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.p.launcher.widget.custom.BasicWidget;

import java.util.Objects;

import widgetview.DropWidgetView;

/**
 * Hosts the DropWidgetView of its app-widget id; setAppWidget replaces the one it had.
 */
public class FreeStyleWrapView extends BasicWidget {
    /**
     * Protected so FreeStyleWrap4x1View can replace it in its own setAppWidget; it stays null
     * until the first setAppWidget call.
     */
    protected DropWidgetView freeStyleWidgetView;

    public FreeStyleWrapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeStyleWrapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Because the method is final, subclasses cannot change the attach behavior, which is left to
     * BasicWidget.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public DropWidgetView getFreeStyleWidgetView() {
        return this.freeStyleWidgetView;
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        // Superclass handling runs before the child view is swapped.
        super.setAppWidget(appWidgetId);
        Objects.toString(getParent() instanceof View ? ((View) this.getParent()).getTag() : null);
        // Removing the old view before adding the new one leaves at most one DropWidgetView from
        // this method, and the field always points at the newest.
        if (this.freeStyleWidgetView != null) {
            removeView(this.freeStyleWidgetView);
        }
        DropWidgetView dropWidgetView = new DropWidgetView(getContext(), appWidgetId);
        this.freeStyleWidgetView = dropWidgetView;
        addView(dropWidgetView);
    }
}
