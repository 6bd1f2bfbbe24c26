package com.weather.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.plauncher.R;

import app.animation.ClickHandler2;

import app.weather.LocationItem;
import app.weather.LocationSearch;
import app.weather.WeatherClickListener;
import app.weather.WeatherIcons;
import app.weather.WeatherRunnable;
import app.weather.WeatherSettings;
import util.Preconditions;
import util.ResultUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The weather page the weather widgets open: the forecast of the first saved location (or, with
 * none saved, of the device's last known location), and a panel to search and save locations.
 */
public class WidgetWeatherActivity extends AppCompatActivity {

    /** The weather host (locations?q=, forecast?id= and forecast?lat=&lon=); app.server redirects it. */
    public static final String WEATHER_HOST = "https://weather.invalid/";

    /** The saved locations as a JSON array of {id, city, country}, the one shown first. */
    public static final String PREF_LOCATIONS = "weather_locations";

    /** The last forecast answer, as the weather host sent it. */
    public static final String PREF_WEATHER = "weather_data";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The saved locations (LocationItem), the one shown first. */
    public static ArrayList locationList = new ArrayList();

    public SlidingMenu menu;
    public View loadingView;
    /** The forecast shown; null until one was loaded. */
    public WeatherIcons weatherInfo;
    /** 1 when the shown forecast is being refreshed. */
    public int requestType;
    public boolean isRefreshing;
    /** The weather icon: a tap refreshes the forecast, and it spins with refreshAnimation meanwhile. */
    public View refreshView;
    /** The hint over the page; a tap hides it (SidebarClickListener kind 12). */
    public View hintView;
    public Animation refreshAnimation;
    public LocationSearch search;
    private TextView cityView;
    private TextView tempView;
    private TextView textView;
    private TextView detailsView;
    private ImageView iconView;
    private LinearLayout dailyView;
    /** Shows the weather loaded off the main thread (what 105, obj the parsed weather or null). */
    public final Handler weatherHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 105) {
            showWeather((WeatherIcons) msg.obj);
        }
        return true;
    });

    public static void openWeather(GalaxyWeatherWidget widget) {
        start(widget.getContext());
    }

    public static void refreshWidget(View widgetData) {
        if (widgetData instanceof GalaxyWeatherWidget) {
            ((GalaxyWeatherWidget) widgetData).showSavedWeather();
        }
        widgetData.invalidate();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        menu = findViewById(R.id.weather_menu);
        loadingView = findViewById(R.id.weather_loading);
        cityView = findViewById(R.id.weather_city);
        tempView = findViewById(R.id.weather_temp);
        textView = findViewById(R.id.weather_text);
        detailsView = findViewById(R.id.weather_details);
        iconView = findViewById(R.id.weather_icon);
        dailyView = findViewById(R.id.weather_daily);
        refreshView = iconView;
        hintView = findViewById(R.id.weather_hint);
        hintView.setOnClickListener(new com.welrovan.sidebar.SidebarClickListener(this, 12));
        refreshAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(1000L);
        iconView.setOnClickListener(new ClickHandler2(this, 12));
        findViewById(R.id.weather_menu_button).setOnClickListener(new WeatherClickListener(this, 0));
        findViewById(R.id.weather_menu_close).setOnClickListener(new WeatherClickListener(this, 1));
        search = new LocationSearch(this);
        ((ListView) findViewById(R.id.weather_search_list)).setAdapter(search.adapter);
        EditText input = findViewById(R.id.weather_search_input);
        findViewById(R.id.weather_search_button).setOnClickListener(v -> search.search(input.getText().toString()));
        loadLocations(getPrefs(this));
        loadingView.post(new WeatherRunnable(this, 0));
    }

    /** The last forecast answer the weather host gave (app.animation.TaskRunnable shows it again). */
    public static String getWeatherPreferences(Context context) {
        return getPrefs(context).getString(PREF_WEATHER, null);
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void loadLocations(SharedPreferences prefs) {
        locationList.clear();
        try {
            JSONArray array = new JSONArray(prefs.getString(PREF_LOCATIONS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                locationList.add(LocationItem.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Saves the place first in the list (once), closes the panel and shows its weather. */
    public void selectLocation(LocationItem item) {
        for (int i = locationList.size() - 1; i >= 0; i--) {
            if (((LocationItem) locationList.get(i)).id.equals(item.id)) {
                locationList.remove(i);
            }
        }
        locationList.add(0, item);
        JSONArray array = new JSONArray();
        try {
            for (Object saved : locationList) {
                array.put(((LocationItem) saved).toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        getPrefs(this).edit().putString(PREF_LOCATIONS, array.toString()).apply();
        menu.toggle();
        loadingView.post(new WeatherRunnable(this, 0));
    }

    /** The first saved place, or an empty one while none is saved. */
    public LocationItem getLocation() {
        return locationList.isEmpty() ? new LocationItem("", "", "") : (LocationItem) locationList.get(0);
    }

    /** The id of the first saved place (the key loadWeatherData takes); null while none is saved. */
    public String getLocationKey() {
        return locationList.isEmpty() ? null : ((LocationItem) locationList.get(0)).id;
    }

    /** The weather host's forecast answer for a saved place's id. */
    public static String loadWeatherData(String locationKey) throws IOException {
        return ResultUtils.request(null, WEATHER_HOST + "forecast?id=" + locationKey);
    }

    /** Asks the weather host for the forecast off the main thread and shows it when it comes. */
    public void refreshWeather() {
        String query;
        if (!locationList.isEmpty()) {
            query = "forecast?id=" + ((LocationItem) locationList.get(0)).id;
        } else {
            Location location = deviceLocation();
            if (location == null) {
                showMessage(R.string.weather_choose_location);
                return;
            }
            query = "forecast?lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
        }
        String url = WEATHER_HOST + query;
        executor.execute(() -> {
            WeatherIcons result = null;
            try {
                String json = ResultUtils.request(null, url);
                getPrefs(this).edit().putString(PREF_WEATHER, json).apply();
                result = Preconditions.parseWeather(json);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            WeatherIcons loaded = result;
            runOnUiThread(() -> showWeather(loaded));
        });
    }

    /** The last known location of any enabled provider; null without the location permission. */
    private Location deviceLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    private void showMessage(int text) {
        ((TextView) loadingView).setText(text);
        loadingView.setVisibility(View.VISIBLE);
    }

    /** The cached forecast info stays shown until the fresh one the host is asked for comes. */
    public void updateWeather(WeatherIcons info, WidgetWeatherActivity activity) {
        activity.refreshWeather();
    }

    public void requestWeather() {
        refreshWeather();
    }

    private void showWeather(WeatherIcons loaded) {
        isRefreshing = false;
        refreshView.clearAnimation();
        if (loaded == null) {
            showMessage(R.string.weather_failed);
            return;
        }
        weatherInfo = loaded;
        WeatherSettings now = loaded.settings;
        cityView.setText(loaded.locationName);
        tempView.setText(getString(R.string.weather_temp, now.temp));
        textView.setText(now.text);
        iconView.setImageResource(now.icon(WeatherIcons.getWeatherIcons()));
        detailsView.setText(getString(R.string.weather_details, loaded.getSearch().speed,
                (String) loaded.getCache().adapter, (String) loaded.getStore().second, (String) loaded.getStore().first));
        dailyView.removeAllViews();
        for (Object entry : loaded.dailyForecasts) {
            WeatherSettings day = (WeatherSettings) entry;
            TextView row = new TextView(this);
            row.setText(getString(R.string.weather_day, day.date, day.high, day.low, day.text));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(day.icon(WeatherIcons.getWeatherLineIcons()), 0, 0, 0);
            dailyView.addView(row);
        }
    }
}
