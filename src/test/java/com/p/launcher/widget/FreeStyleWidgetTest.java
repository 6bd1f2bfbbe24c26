package com.p.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.p.launcher.CellLayout;
import com.p.launcher.Launcher;
import com.p.launcher.widget.custom.freestyle.FreeStyleWrap4x1View;
import com.p.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import widgetview.DropWidgetView;

/** The placed free-style widgets draw their style; a chosen and edited style is saved per widget and drawn. */
@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetTest {

    private static FreeStyleWrapView find(Launcher launcher, Class<?> type) {
        for (CellLayout page : launcher.mWorkspace.pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i).getClass() == type) {
                    return (FreeStyleWrapView) page.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Chooses the style at position in the widget's style choice, then picks the third colour and types text. */
    private static void edit(Launcher launcher, int widgetId, int position, String text) {
        // the style choice, as the widget's opener (SidebarClickListener kind 9) starts it
        Intent choose = new Intent(launcher, FreeStyleSelectStyleActivity.class).putExtra("appWidgetId", widgetId)
                .putExtra("extra_is_drop_widget", true);
        FreeStyleSelectStyleActivity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, choose).setup().get();
        View bar = ((LinearLayout) ((android.view.ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(position);
        bar.performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(position, shadowOf(select).getResultIntent().getIntExtra("extra_select_position", -1));
        Intent edit = shadowOf(select).getNextStartedActivity();
        assertEquals(FreeStyleSettingActivity.class.getName(), edit.getComponent().getClassName());

        FreeStyleSettingActivity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, edit).setup().get();
        ((RadioGroup) setting.findViewById(R.id.free_style_colors)).check(3);
        ((EditText) setting.findViewById(R.id.free_style_text)).setText(text);
        setting.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theWidgetsDrawTheirStyleAndShowAChosenAndEditedOne() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FreeStyleWrapView square = find(launcher, FreeStyleWrapView.class);
        FreeStyleWrapView wide = find(launcher, FreeStyleWrap4x1View.class);
        assertEquals(1, square.getChildCount());
        assertEquals(DropWidgetView.STYLES[0], square.getFreeStyleWidgetView().style);
        // the wide one without a text is drawn as a bar
        assertEquals(DropWidgetView.STYLE_BAR, wide.getFreeStyleWidgetView().style);
        DropWidgetView drop = square.getFreeStyleWidgetView();
        int widgetId = drop.appWidgetId;

        edit(launcher, widgetId, 1, "Hi");

        // the widget on the desktop draws the saved style
        assertSame(drop, square.getFreeStyleWidgetView());
        assertEquals(DropWidgetView.STYLE_BAR, drop.style);
        assertEquals(DropWidgetView.COLORS[2], drop.color);
        assertEquals("Hi", drop.text);
        // another start keeps it
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals("Hi", find(next, FreeStyleWrapView.class).getFreeStyleWidgetView().text);

        // the wide one edited to the card with a text is still the card at the next start
        edit(next, find(next, FreeStyleWrap4x1View.class).getFreeStyleWidgetView().appWidgetId, 0, "Tide");
        DropWidgetView wideAgain = find(Robolectric.buildActivity(Launcher.class).setup().get(), FreeStyleWrap4x1View.class).getFreeStyleWidgetView();
        assertEquals(DropWidgetView.STYLES[0], wideAgain.style);
        assertEquals("Tide", wideAgain.text);
    }
}
