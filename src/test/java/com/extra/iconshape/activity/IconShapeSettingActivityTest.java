/*
 * Reaches the icon shape screen the way a user would, by clicking the settings_icon_shape
 * preference in SettingsActivity and building IconShapeSettingActivity from the intent that click
 * starts. It then checks that the switch and the third shape option are stored where Preconditions
 * reads them, that the changed flag is set, that one preview exists per entry of shapeItems with a
 * drawable on the last, and that back finishes the activity.
 */
package com.extra.iconshape.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.p.launcher.setting.SettingsActivity;
import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import util.Preconditions;

/** The icon shape screen from the settings: its switch, the shape choice, the previews and back. */
@RunWith(RobolectricTestRunner.class)
public class IconShapeSettingActivityTest {

    @Test
    public void switchAndShapeChoiceAreStoredAndThePreviewsRebuilt() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LauncherPreFragment page = (LauncherPreFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        page.findPreference("settings_icon_shape").performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Robolectric only records the intent, so the screen is built from it explicitly.
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class, intent).setup().get();

        activity.binding.enableSwitch.performClick();
        assertTrue(Preconditions.isCustomShapeEnabled(activity));
        activity.binding.shapeGroup.getChildAt(2).performClick();
        assertEquals(2, Preconditions.getShapeType(activity));
        assertTrue(activity.changed);

        int shapes = IconShapeSettingActivity.shapeItems.size();
        // Previews appear over time: the loop idles the main looper in 20 ms slices and sleeps
        // until there is one child per shape or 5 seconds pass, and the next assertion reports a
        // timeout as a count mismatch.
        long end = System.currentTimeMillis() + 5000;
        while (activity.binding.previews.getChildCount() < shapes && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(shapes, activity.binding.previews.getChildCount());
        assertNotNull(((ImageView) activity.binding.previews.getChildAt(shapes - 1)).getDrawable());

        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
