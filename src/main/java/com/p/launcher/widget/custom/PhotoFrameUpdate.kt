/*
 * Shows a finished bitmap in the frame_iv image view; if the view has no such child, nothing
 * happens.
 */
package com.p.launcher.widget.custom

import android.graphics.Bitmap
import android.widget.ImageView

import com.welrovan.plauncher.R

internal class PhotoFrameUpdate(
    private val view: ComposeClockWeatherWidgetView,
    private val bitmap: Bitmap
) {
    operator fun invoke() {
        //照片框 设置的图片显示
        view.findViewById<ImageView>(R.id.frame_iv)?.apply {
            setImageBitmap(bitmap)
        }
    }
}
