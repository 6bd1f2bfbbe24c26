/*
 * Reads the last forecast answer from the default shared preferences, parses it with
 * Preconditions.parseWeather and shows its temperature, place and icon in three inflated views.
 * The views are filled once when the widget is built and again each time it is attached. While it
 * is attached, it listens for a new PREF_WEATHER value and redraws. The listener is added in
 * onAttachedToWindow and removed in onDetachedFromWindow, so a detached widget holds no
 * registration.
 */
package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.plauncher.R;

import app.animation.ClickHandler2;
import app.weather.WeatherIcons;
import util.Preconditions;

/**
 * The galaxy-style weather widget: it shows the weather the weather page saved last, and again
 * whenever the page saves a new one; a tap opens the weather page and refreshes widgetData.
 */
public class GalaxyWeatherWidget extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** The view showing this widget's weather, refreshed after a tap. */
    public FrameLayout widgetData;
    private final TextView tempView;
    private final TextView cityView;
    private final ImageView iconView;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // widgetData is the widget itself, so WidgetWeatherActivity.refreshWidget(widgetData)
        // takes its GalaxyWeatherWidget branch and reads the saved weather again.
        widgetData = this;
        // With attachToRoot true the layout becomes this FrameLayout's child, which is why the
        // three lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.galaxy_weather_widget, this, true);
        tempView = findViewById(R.id.widget_weather_temp);
        cityView = findViewById(R.id.widget_weather_city);
        iconView = findViewById(R.id.widget_weather_icon);
        setOnClickListener(new ClickHandler2(this, 13));
        // Filling the views here means a widget made by WidgetViews.create shows data before it is
        // ever attached.
        showSavedWeather();
    }

    /** Shows the saved weather (WidgetWeatherActivity.PREF_WEATHER); without one it asks for a city. */
    public void showSavedWeather() {
        WeatherIcons weather = null;
        String json = WidgetWeatherActivity.getWeatherPreferences(getContext());
        if (json != null) {
            try {
                // Any failure while parsing is caught and leaves weather null, so a broken answer
                // is shown the same as no answer.
                weather = Preconditions.parseWeather(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (weather == null) {
            // Clearing temperature and icon keeps values from an earlier answer from staying next
            // to the prompt.
            tempView.setText("");
            cityView.setText(R.string.weather_choose_location);
            iconView.setImageDrawable(null);
            return;
        }
        tempView.setText(getContext().getString(R.string.weather_temp, weather.settings.temp));
        cityView.setText(weather.locationName);
        iconView.setImageResource(weather.settings.icon(WeatherIcons.getWeatherIcons()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        // Reading again on attach picks up an answer saved while the widget was detached and so
        // not listening.
        showSavedWeather();
    }

    @Override
    protected void onDetachedFromWindow() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (WidgetWeatherActivity.PREF_WEATHER.equals(key)) {
            // Posting puts the redraw on this view's message queue, so it runs on the UI thread
            // after the preference callback returns; other keys are ignored.
            post(this::showSavedWeather);
        }
    }
}
