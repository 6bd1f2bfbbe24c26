/*
 * Robolectric test that opens the About screen from the settings' preference fragment and searches
 * every TextView in the window for the version line. texts flattens a view tree depth-first into
 * one string, with one text per line.
 */
package com.p.launcher.setting;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The settings' About page names the app's version (the manifest's). */
@RunWith(RobolectricTestRunner.class)
public class AboutVersionTest {

    /**
     * Each TextView adds its text plus a newline, and its children follow in order. For example, a
     * group holding TextViews "A" and "B" yields "A\nB\n".
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((LauncherPreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("settings_about").performClick();
        // The About screen appears through work posted to the main looper, so the looper is idled
        // before views are looked up.
        ShadowLooper.idleMainLooper();
        // getRootView climbs from the rate button to the window's root, so texts covers the whole
        // About screen.
        String shown = texts(activity.findViewById(R.id.about_rate).getRootView());
        // Including the trailing newline means the text must end right after 0.1, so a longer
        // version such as 0.10 would not match. On failure, the message shows everything
        // collected.
        assertTrue(shown, shown.contains("Version 0.1\n"));
    }
}
