/*
 * Opens the free-style widget setting screen for widget id 5 with style 3 preset. Pressing OK must
 * store that style under the widget's id, return RESULT_OK and finish.
 */
package com.midelor.freestyle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import widgetprefs.FreeStylePrefs;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleSettingActivityTest {

    @Test
    public void okSavesTheStyleTheWidgetReads() {
        Intent intent = new Intent().putExtra("appWidgetId", 5).putExtra("extra_style_type", 3);
        // Only create() runs, which is enough for the layout's OK button to exist and respond.
        FreeStyleSettingActivity activity = Robolectric.buildActivity(FreeStyleSettingActivity.class, intent)
                .create().get();

        activity.findViewById(R.id.ok).performClick();

        // The stored style is read back through FreeStylePrefs, keyed by the appWidgetId extra of
        // 5.
        assertEquals(3, FreeStylePrefs.getWidgetStyle(activity, 5));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }
}
