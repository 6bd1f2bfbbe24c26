package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** An outline; width is a fraction of the icon size (0.05 = 5%). */
@Keep
data class Stroke(
    var enabled: Boolean = false,
    var width: Float = 0.04f,
    var fill: ColorInfo = ColorInfo(),
)
