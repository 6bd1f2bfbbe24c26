package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * A drop shadow (or, under innerShadow, a shadow cast inside the shape). Offsets are fractions of
 * the icon size, opacity 0..255, radius the blur radius in percent of a 100-unit icon.
 */
@Keep
data class Shadow(
    var enabled: Boolean = false,
    var inStroke: Boolean = false,
    var offsetX: Float = 0f,
    var offsetY: Float = 0.02f,
    var opacity: Float = 120f,
    var radius: Float = 6f,
    var color: ColorInfo = ColorInfo(hexCode = mutableListOf("#FF000000")),
)
