package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * A blurred copy of the logo drawn behind it. Offsets are in percent of the icon size (-50..50),
 * angle in degrees, size a factor of the logo size.
 */
@Keep
data class Blur(
    var enabled: Boolean = false,
    var angle: Float = 0f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var size: Float = 1f,
)
