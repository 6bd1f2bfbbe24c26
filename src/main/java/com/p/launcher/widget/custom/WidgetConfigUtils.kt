package com.p.launcher.widget.custom

import android.content.Context

import java.io.File

/**
 * The photo of a photo-frame widget, in the compose widgets' preferences
 * (ColorWidgetBean.getWidgetPhoto reads it). Setting a new photo keeps the replaced one until
 * removeWidgetPhoto deletes its file.
 */
object WidgetConfigUtils {

    @JvmStatic
    fun setWidgetPhoto(context: Context, widgetId: Int, file: File) {
        val prefs = context.getSharedPreferences(ColorWidgetBean.PREFS_NAME, Context.MODE_PRIVATE)
        val old = prefs.getString("widget_photo_$widgetId", null)
        prefs.edit().putString("widget_photo_$widgetId", file.absolutePath)
            .putString("widget_photo_old_$widgetId", old).apply()
    }

    /** Deletes the photo the last setWidgetPhoto replaced. */
    @JvmStatic
    fun removeWidgetPhoto(context: Context, widgetId: Int) {
        val prefs = context.getSharedPreferences(ColorWidgetBean.PREFS_NAME, Context.MODE_PRIVATE)
        prefs.getString("widget_photo_old_$widgetId", null)?.let { File(it).delete() }
        prefs.edit().remove("widget_photo_old_$widgetId").apply()
    }
}
