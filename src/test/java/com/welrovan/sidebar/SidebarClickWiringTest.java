/*
 * Each of the three Robolectric tests drives one screen by clicks and checks the state that
 * results: the icon shape row reached from the launcher settings, the toolbar apply action on the
 * icon customization screen, and the weather hint reached by tapping the home screen's weather
 * widget. The idle helper pumps the main looper again and again, with short sleeps, so that
 * results which background work posts back get handled before the asserts. The weather test puts a
 * local server's host in a system property and clears it, and closes the server, in a finally
 * block.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.color.ColorOption;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.p.launcher.CellLayout;
import com.p.launcher.Launcher;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import com.p.launcher.setting.fragment.LauncherPreFragment;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.iconcustom.IconCustomizationActivity;
import app.iconcustom.IconCustomizationFragment;
import server.WeatherServer;
import util.Preconditions;
import util.ResultUtils;

/** SidebarClickListener kinds 5, 11 and 12 on the views that carry them. */
@RunWith(RobolectricTestRunner.class)
public class SidebarClickWiringTest {

    /**
     * Fifty rounds of idling with 20 ms sleeps, about one second in all, give work running off the
     * main thread time to post its callbacks. An interrupt fails the test as an AssertionError.
     */
    private static void idle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void iconShapeRowTogglesTheSwitch() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((LauncherPreFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("settings_icon_shape").performClick();
        // Robolectric only records a started activity, so the intent that the preference click
        // recorded is built into a new activity here.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class, intent).setup().get();
        View row = activity.findViewById(R.id.icon_shape_enable_row);

        // Two clicks on the row, not on the switch: the first turns both the switch and the stored
        // flag on, and the second turns the flag off again, so the row toggles.
        row.performClick();
        assertTrue(activity.binding.enableSwitch.isChecked());
        assertTrue(Preconditions.isCustomShapeEnabled(activity));
        row.performClick();
        assertFalse(Preconditions.isCustomShapeEnabled(activity));
    }

    @Test
    public void toolbarApplyAppliesTheChosenColour() throws Exception {
        // These static instances are cleared so that this test builds them anew instead of reusing
        // ones an earlier test in the same JVM created.
        ColorCustomizationManager.sInstance = null;
        app.theme.ThemeSettings.instance = null;
        grid.GridController.sInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent().setClassName(app, "app.iconcustom.IconCustomizationActivity");
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class, open).setup().get();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Selects the second option on the first page through the adapter, as a tap would. The
        // idle helper then lets any posted work finish.
        ColorOption blue = (ColorOption) fragment.colorModel.firstPageOptions.get(1);
        fragment.colorModel.activePageAdapter.select(blue);
        idle();

        fragment.mToolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        idle();
        // The stored value is the Gson JSON of a one-element list holding the chosen option, so
        // the expected string is built the same way.
        String applied = new com.google.gson.Gson().toJson(java.util.Collections.singletonList(blue));
        assertEquals(applied, LauncherPrefs.getPrefs(app).getString("icon_color_name", ""));
        assertTrue(host.isFinishing());
        // get() waits for an empty task on each of the two executors before the test returns.
        ColorCustomizationManager.sExecutor.submit(() -> { }).get();
        uri.IconStrokeUriProvider.executor.submit(() -> { }).get();
    }

    @Test
    public void weatherHintHidesOnATap() throws Exception {
        // Serves the /weather test resources. Its host goes into ResultUtils.SERVER_PROPERTY
        // before the launcher is built.
        WeatherServer server = new WeatherServer(new File(getClass().getResource("/weather").toURI()));
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            // Clicks every weather widget on every workspace page; only the next started activity
            // is checked after that.
            for (CellLayout page : launcher.mWorkspace.pages) {
                for (int i = 0; i < page.getChildCount(); i++) {
                    if (page.getChildAt(i) instanceof GalaxyWeatherWidget) {
                        page.getChildAt(i).performClick();
                    }
                }
            }
            Intent next = shadowOf(launcher).getNextStartedActivity();
            WidgetWeatherActivity page = Robolectric.buildActivity(WidgetWeatherActivity.class, next).setup().get();
            View hint = page.findViewById(R.id.weather_hint);
            assertEquals(View.VISIBLE, hint.getVisibility());
            hint.performClick();
            // A tap makes the hint INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, hint.getVisibility());
        } finally {
            // Runs in finally, so a failed assert still leaves no property or open server behind
            // for later tests.
            System.clearProperty(ResultUtils.SERVER_PROPERTY);
            server.close();
        }
    }
}
