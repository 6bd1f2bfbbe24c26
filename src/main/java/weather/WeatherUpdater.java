package weather;

import com.weather.widget.WidgetWeatherActivity;

/** Loads the weather of activity's location off the UI thread (MainTaskRunnable 17). */
public final class WeatherUpdater {
    public final WidgetWeatherActivity activity;

    public WeatherUpdater(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
