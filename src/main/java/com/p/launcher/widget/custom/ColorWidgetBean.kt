package com.p.launcher.widget.custom

import android.content.Context

import java.io.File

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

        /** The photo of a photo-frame widget (WidgetConfigUtils.setWidgetPhoto), null if none. */
        fun getWidgetPhoto(context: Context, widgetId: Int): File? {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString("widget_photo_$widgetId", null)?.let { File(it) }
        }
    }
}
