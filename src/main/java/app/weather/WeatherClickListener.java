/*
 * Click handler tied to a WidgetWeatherActivity that toggles the activity's menu on each click.
 * Both branches of the switch do the same thing, so the type value does not change the outcome.
 */
package app.weather;

import android.view.View;

import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

public final class WeatherClickListener implements View.OnClickListener {
    public final int type;
    public final WidgetWeatherActivity activity;

    public WeatherClickListener(WidgetWeatherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WidgetWeatherActivity weatherActivity = this.activity;
        // Type 0 and every other value run identical steps.
        switch (this.type) {
            case 0: {
                ArrayList locations = WidgetWeatherActivity.locationList;
                weatherActivity.menu.toggle();
                return;
            }
            default: {
                ArrayList locations = WidgetWeatherActivity.locationList;
                weatherActivity.menu.toggle();
                return;
            }
        }
    }
}
