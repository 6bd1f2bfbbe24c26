/*
 * Creates the view on the application context rather than an activity and clicks it, then reads
 * the started intent from the application's shadow. Starting an activity from a non-activity
 * context needs FLAG_ACTIVITY_NEW_TASK, and the test checks that this flag is set.
 */
package com.p.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gallerio.compat.ParallaxWallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParallaxWallpaperDisplayWidgetViewTest {

    @Test
    public void clickOpensParallaxWallpaperActivityInNewTask() {
        Application app = RuntimeEnvironment.getApplication();
        ParallaxWallpaperDisplayWidgetView view = new ParallaxWallpaperDisplayWidgetView(app, null);

        view.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ParallaxWallpaperActivity.class.getName(), started.getComponent().getClassName());
        // Masking the flags keeps the check true even if other flags are set as well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
