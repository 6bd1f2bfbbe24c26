/*
 * Starts the app chooser with one preset ComponentName in its intent, clicks the first child of
 * the content root, and checks that the activity returns RESULT_OK with that same list.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChoseAppsActivityTest {

    @Test
    public void okReturnsTheChosenApps() {
        ArrayList<Parcelable> apps = new ArrayList<>();
        apps.add(new ComponentName("a.b", "a.b.Main"));
        // The same key is read back from the result intent, so the list the activity was given
        // must be the list it returns.
        Intent intent = new Intent().putParcelableArrayListExtra("intent_key_apps", apps);
        ChoseAppsActivity activity = Robolectric.buildActivity(ChoseAppsActivity.class, intent).create().get();

        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Parcelable> result = shadow.getResultIntent().getParcelableArrayListExtra("intent_key_apps");
        // List equality compares element by element, so the one ComponentName must come back
        // equal, not only the size.
        assertEquals(apps, result);
    }
}
