/*
 * Starts a local WeatherServer over the /weather test resources and points ResultUtils at it
 * through a system property for the length of the test. A forecast and a Berlin location are saved
 * before the launcher starts. The test checks that the placed widget shows the saved forecast and
 * that a tap starts WidgetWeatherActivity. It then builds that activity from the captured intent
 * and waits for the widget to show the fetched reading for the saved location.
 */
package com.p.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.p.launcher.CellLayout;
import com.p.launcher.Launcher;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.WeatherServer;
import util.ResultUtils;

/** The placed weather widget shows the saved weather, opens the weather page, and shows what it refreshes. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    /**
     * Created in setUp and closed in tearDown, so each test gets its own server.
     */
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(new File(getClass().getResource("/weather").toURI()));
        // The property is set before the launcher or the weather page is built, so both reach this
        // server's host.
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so code run later in the same JVM does not reach the closed server.
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    @Test
    public void showsTheSavedWeatherOpensTheWeatherPageAndShowsItsRefresh() throws Exception {
        // The saved forecast (9°) and the saved location (Berlin) differ, so a change to -1° and
        // Berlin can only come from a fetch for the saved location.
        String paris = new String(Files.readAllBytes(new File(getClass().getResource("/weather/forecast/2988507.json").toURI()).toPath()), "UTF-8");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(WidgetWeatherActivity.PREF_WEATHER, paris)
                .putString(WidgetWeatherActivity.PREF_LOCATIONS, "[{\"id\":\"2950159\",\"city\":\"Berlin\",\"country\":\"DE\"}]")
                .commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        GalaxyWeatherWidget widget = null;
        // Every page is scanned and the last match is kept; if there is no match, widget stays
        // null and the test fails at the next line.
        for (CellLayout page : launcher.mWorkspace.pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof GalaxyWeatherWidget) {
                    widget = (GalaxyWeatherWidget) page.getChildAt(i);
                }
            }
        }
        TextView temp = widget.findViewById(R.id.widget_weather_temp);
        assertEquals("9°", temp.getText().toString());

        // Robolectric does not launch the activity; it only records the intent, which is read back
        // from the launcher's shadow.
        widget.performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WidgetWeatherActivity.class.getName(), next.getComponent().getClassName());

        // Building the weather page through setup runs its startup, and its fetch from the server
        // is what updates the widget.
        Robolectric.buildActivity(WidgetWeatherActivity.class, next).setup();
        // Polls up to 500 rounds of 20 ms looper time plus 20 ms real sleep, stopping as soon as
        // the widget shows "-1°".
        for (int i = 0; i < 500 && !"-1°".contentEquals(temp.getText()); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("-1°", temp.getText().toString());
        assertEquals("Berlin", ((TextView) widget.findViewById(R.id.widget_weather_city)).getText().toString());
    }
}
