package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** A shift as a fraction of the icon size: 0.25 moves a quarter of the width or height. */
@Keep
data class Offset(
    var dx: Float = 0f,
    var dy: Float = 0f,
)
