/*
 * Builds the launcher under Robolectric and checks the clock-weather and weather widgets on the
 * first workspace page, first without any clock style or saved forecast. It then saves a forecast
 * to the default shared preferences and checks the weather widget picks it up and lays out its
 * temperature. The launcher is not rebuilt in between, so the already placed widget must respond
 * to the preference write by itself.
 */
package com.p.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.p.launcher.CellLayout;
import com.p.launcher.Launcher;
import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.p.launcher.widget.custom.LayerAnalogClock;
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
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The default workspace's first page: the unstyled clock shows a dial, the weather widget sizes its views once it has a forecast. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageWidgetsTest {

    @Test
    public void clockShowsItsDialAndWeatherMeasuresItsTemperatureOnceSaved() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ComposeClockWeatherWidgetView clock = null;
        GalaxyWeatherWidget weather = null;
        // Only page 0 is searched; if either widget is not among its children, clock or weather
        // stays null and the later dereference fails the test.
        CellLayout first = launcher.mWorkspace.pages.get(0);
        for (int i = 0; i < first.getChildCount(); i++) {
            if (first.getChildAt(i) instanceof ComposeClockWeatherWidgetView) {
                clock = (ComposeClockWeatherWidgetView) first.getChildAt(i);
            } else if (first.getChildAt(i) instanceof GalaxyWeatherWidget) {
                weather = (GalaxyWeatherWidget) first.getChildAt(i);
            }
        }
        // The dial must already exist although no clock style has been applied.
        assertNotNull("no dial before a style", ((LayerAnalogClock) clock.binding.analogClockDail).getDial());

        TextView temp = weather.findViewById(R.id.widget_weather_temp);
        // With no forecast saved yet, the city label shows the choose-location prompt.
        assertEquals(launcher.getString(R.string.weather_choose_location),
                ((TextView) weather.findViewById(R.id.widget_weather_city)).getText().toString());
        // The forecast fixture is read from the test resources as UTF-8 text.
        String paris = new String(Files.readAllBytes(new File(getClass().getResource("/weather/forecast/2988507.json").toURI()).toPath()), "UTF-8");
        // commit() writes synchronously, so the forecast is stored before the polling starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(WidgetWeatherActivity.PREF_WEATHER, paris).commit();
        // Up to 100 rounds, each running 20 ms of main-looper time and sleeping 20 ms of real
        // time, stopping as soon as the temperature view has a non-zero width.
        for (int i = 0; i < 100 && temp.getWidth() == 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The saved fixture's reading is shown as "9°".
        assertEquals("9°", temp.getText().toString());
        assertTrue("temperature not measured", temp.getWidth() > 0);
    }
}
