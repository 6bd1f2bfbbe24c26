package app.customize

import android.view.View

import com.p.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity

/**
 * Stands for app.customize.ActionClickListener kinds 6 (the clock-weather widget opens the
 * weather) and 13 and above (LiuDigtalClock opens the clock app) until ActionClickListener
 * compiles: same constructor and kind numbers.
 */
class WeatherActionClickListener(private val m_dependency_a: Any, private val m_action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (m_action) {
            6 -> {
                val composeClockWeatherWidgetView =
                    m_dependency_a as ComposeClockWeatherWidgetView
                WidgetWeatherActivity.start(composeClockWeatherWidgetView.context)
            }
            else -> {
                // Every action above 12 expects a LiuDigtalClock.
                LiuDigtalClock.handleClick(m_dependency_a as LiuDigtalClock, v)
            }
        }
    }
}
