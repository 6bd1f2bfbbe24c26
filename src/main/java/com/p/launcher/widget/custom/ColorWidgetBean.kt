package com.p.launcher.widget.custom

import android.content.Context

/**
 * Per-widget settings of the compose clock widgets, in their own preferences file.
 */
class ColorWidgetBean {
    companion object {
        const val PREFS_NAME = "compose_widget_prefs"

        /** The widget's style, e.g. "compose_clock_2". */
        fun setWidgetType(context: Context, widgetId: Int, type: String) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("widget_type_$widgetId", type).apply()
        }
    }
}
