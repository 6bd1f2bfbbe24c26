package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** A flat shadow that the logo casts towards angle (degrees), length a fraction of the icon size. */
@Keep
data class LongShadow(
    var enabled: Boolean = false,
    var angle: Float = 45f,
    var length: Float = 0.5f,
    var opacity: Float = 80f,
    var color: ColorInfo = ColorInfo(hexCode = mutableListOf("#FF000000")),
)
