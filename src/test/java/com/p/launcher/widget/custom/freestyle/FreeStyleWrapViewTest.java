/*
 * Checks that, after setAppWidget, FreeStyleWrapView holds exactly one child, which is the view
 * getFreeStyleWidgetView returns and which carries the given widget id. A second test stores style
 * 100 for widget 9 in FreeStylePrefs with no text. It then checks that setting up the 4x1 variant
 * rewrites the stored style to 25919.
 */
package com.p.launcher.widget.custom.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widgetprefs.FreeStylePrefs;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleWrapViewTest {

    @Test
    public void hostsItsWidgetView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout cell = new FrameLayout(context);
        cell.setTag("cell");
        FreeStyleWrapView wrap = new FreeStyleWrapView(context, null);
        // The wrap is placed inside a parent cell before setAppWidget is called.
        cell.addView(wrap);

        wrap.setAppWidget(7);

        assertEquals(1, wrap.getChildCount());
        assertSame(wrap.getChildAt(0), wrap.getFreeStyleWidgetView());
        assertEquals(7, wrap.getFreeStyleWidgetView().appWidgetId);
    }

    @Test
    public void wideWidgetWithoutTextMovesOffStyle100() {
        Context context = RuntimeEnvironment.getApplication();
        // Only a style is stored for widget 9, so the wide variant sees it without any text.
        FreeStylePrefs.setWidgetStyle(context, 9, 100);

        new FreeStyleWrap4x1View(context, null).setAppWidget(9);

        // The stored value itself changes, not only what is drawn.
        assertEquals(25919, FreeStylePrefs.getWidgetStyle(context, 9));
    }
}
