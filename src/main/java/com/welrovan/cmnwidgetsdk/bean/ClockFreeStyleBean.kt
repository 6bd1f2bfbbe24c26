/*
 * Holds the data for one free-style clock: its name, preview and download fields, an array of
 * layers, a grid span that defaults to 2x2, and a font.
 */
package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

@Keep
class ClockFreeStyleBean {
    companion object {
        const val sLastVersion = 1
    }

    var previewId = 0
    var version = sLastVersion
    var name = ""
    var preview_name = ""
    var preivewUrl = ""
    var download_url = ""
    var layer: Array<ClockFreeStyleLayerBean> = arrayOf()
    var span_x: Int = 2
    var span_y: Int = 2
    var font: String = ""
    var internalType: String = ""
}
