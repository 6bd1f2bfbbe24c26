/*
 * Runs WidgetWeatherActivity against a local WeatherServer serving the /weather test resources,
 * with ResultUtils pointed at it through a system property for each test. Three ways of reaching a
 * forecast are covered. Searching a city from the menu and tapping a result saves the location to
 * PREF_LOCATIONS and loads its forecast. With no saved city, a granted coarse-location permission
 * and a last known network location, the page loads the weather for those coordinates. With a
 * saved city, tapping the refresh icon fetches the shown forecast again. Results from the server
 * are awaited with waitFor before the views are checked.
 */
package com.weather.widget;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

import server.WeatherServer;
import util.ResultUtils;

/** The weather page searches and saves a city and shows its forecast from the weather host. */
@RunWith(RobolectricTestRunner.class)
public class WidgetWeatherActivityTest {

    /**
     * Created per test in setUp and closed in tearDown.
     */
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer(new File(getClass().getResource("/weather").toURI()));
        // Set before any activity is built, so every request goes to this server.
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests in the same JVM do not reach the closed server.
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    @Test
    public void searchesACitySavesItAndShowsItsForecast() throws Exception {
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        // Runs the startup work posted to the main looper, so the loading label's text is final
        // before it is read.
        ShadowLooper.idleMainLooper();
        TextView loading = activity.findViewById(R.id.weather_loading);
        // no saved city and no location permission
        assertEquals(activity.getString(R.string.weather_choose_location), loading.getText().toString());

        // Opening the menu is what shows the search field and list.
        activity.findViewById(R.id.weather_menu_button).performClick();
        assertEquals(View.VISIBLE, activity.menu.getVisibility());
        ((EditText) activity.findViewById(R.id.weather_search_input)).setText("par");
        activity.findViewById(R.id.weather_search_button).performClick();
        ListView list = activity.findViewById(R.id.weather_search_list);
        // The server fixture answers the query "par" with exactly one city.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so the check does not depend on the list
        // having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        TextView label = row.findViewById(R.id.setting_search_label_location);
        // Rows are labelled as city and country code joined by a comma.
        assertEquals("Paris,FR", label.getText().toString());

        // Tapping the label closes the menu and saves the city's id, 2988507, which is also the
        // name of the forecast fixture.
        label.performClick();
        assertEquals(View.GONE, activity.menu.getVisibility());
        // The saved locations are JSON, and the id is stored there as a quoted string.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(WidgetWeatherActivity.PREF_LOCATIONS, "").contains("\"2988507\""));
        TextView city = activity.findViewById(R.id.weather_city);
        // The city is shown only once the forecast fetch has finished.
        waitFor(() -> "Paris".contentEquals(city.getText()));
        assertEquals("9°", ((TextView) activity.findViewById(R.id.weather_temp)).getText().toString());
        // The loading label is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, loading.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.weather_icon_sunny,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.weather_icon)).getDrawable()).getCreatedFromResId());
        LinearLayout daily = activity.findViewById(R.id.weather_daily);
        // The fixture gives two days; each row reads weekday · high / low · description.
        assertEquals(2, daily.getChildCount());
        assertEquals("Wed · 10° / 5° · Light rain", ((TextView) daily.getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutASavedCityShowsTheWeatherOfTheDeviceLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, an enabled network provider and a last known location must all be in
        // place before the activity starts, because no city is saved.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // The server answers these coordinates with a London forecast.
        here.setLatitude(51.47);
        here.setLongitude(-0.45);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        TextView city = activity.findViewById(R.id.weather_city);
        waitFor(() -> "London".contentEquals(city.getText()));
        assertEquals("8°", ((TextView) activity.findViewById(R.id.weather_temp)).getText().toString());
        // a code the icon tables do not list (900) still gets a row, with the unknown icon
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.weather_daily)).getChildCount());
    }

    @Test
    public void tappingTheIconRefreshesTheShownForecast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only a location is saved, not a forecast, so the page must fetch it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(WidgetWeatherActivity.PREF_LOCATIONS,
                "[{\"id\":\"2988507\",\"city\":\"Paris\",\"country\":\"FR\"}]").commit();
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        // Waiting until weatherInfo is set means the refresh starts from a forecast that is
        // already shown.
        waitFor(() -> activity.weatherInfo != null);

        activity.refreshView.performClick();

        // The click sets requestType to 1 and marks the page as refreshing before the fetch
        // returns.
        assertEquals(1, activity.requestType);
        assertTrue(activity.isRefreshing);
        // The refresh animation runs on the icon while the fetch is in progress, and it is cleared
        // once isRefreshing goes false.
        assertEquals(activity.refreshAnimation, activity.refreshView.getAnimation());
        waitFor(() -> !activity.isRefreshing);
        assertEquals(null, activity.refreshView.getAnimation());
    }
}
