/*
 * Resolves the background drawable for one layer entry. It first decodes the file named by info.bg
 * under resParentFile. If that gives nothing, four known clock image names map to bundled
 * drawables, and any other name gets a transparent colour.
 */
package com.p.launcher.widget.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.welrovan.plauncher.R

import java.io.File

//读取图层的背景
internal class LayerBackgroundLoader(
    private val info: ViewInfo,
    private val view: ComposeClockWeatherWidgetView,
    private val resParentFile: File
) {
    operator fun invoke(): Drawable? {
        //尝试使用资源目录中的图片
        val drawable = runCatching {
            // Any exception thrown while building the path or decoding becomes null, so the lookup
            // falls through to the names below.
            Drawable.createFromPath(File(resParentFile, info.bg).absolutePath)
        }.getOrNull()
        if (drawable != null) {
            return drawable
        }
        //获取bg对应的Drawable 加载图片(如小表盘)
        return when (info.bg) {
            "clock_freestyle_hour_1.png" -> {
                ContextCompat.getDrawable(view.context, R.drawable.clock_freestyle_hour_1)
            }

            "clock_freestyle_second_1.png" -> {
                ContextCompat.getDrawable(view.context, R.drawable.clock_freestyle_second_1)
            }

            "clock_freestyle_dial_1.png" -> {
                ContextCompat.getDrawable(view.context, R.drawable.clock_freestyle_dial_1)
            }

            "clock_freestyle_minute_1.png" -> {
                ContextCompat.getDrawable(view.context, R.drawable.clock_freestyle_minute_1)
            }

            else -> {
                // Unknown names yield a transparent drawable, not null.
                ColorDrawable(Color.TRANSPARENT)
            }
        }
    }
}
