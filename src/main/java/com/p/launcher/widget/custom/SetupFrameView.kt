/*
 * Loads the photo file stored for this widget's id and shows it in frameView. The lookup and the
 * decoding run on the IO dispatcher. A missing file, a failed decode or any exception yields null,
 * which leaves the frame's current image untouched.
 */
package com.p.launcher.widget.custom

import android.graphics.BitmapFactory
import android.widget.ImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.FileInputStream

suspend fun ComposeClockWeatherWidgetView.setupFrameView(frameView: ImageView?) {
    val tmp = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            ColorWidgetBean.getWidgetPhoto(
                context,
                widgetId
            )?.let {
                if (it.exists())
                    FileInputStream(it).use { stream -> BitmapFactory.decodeStream(stream) }
                else null
            }
        }.getOrNull()
    }
    if (tmp != null)
        frameView?.setImageBitmap(tmp)
}
