package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * The app's own icon drawn over the background. mode picks how it is taken from the source icon
 * (0 outline only, 1 extracted foreground, 2 grey image recoloured, 3 Sobel lines on white, 4
 * Sobel outline, 5 enlarged crop, 6 enlarged crop without foreground extraction); colors[0], when
 * present, recolours it.
 */
@Keep
data class Logo(
    var mode: Int = 6,
    var rotation: Float = 0f,
    var offset: Offset = Offset(),
    var size: Float = 0.6f,
    var colors: MutableList<ColorInfo> = mutableListOf(),
    var blur: Blur = Blur(),
    var longShadow: LongShadow = LongShadow(),
    var shadow: Shadow = Shadow(),
    var innerShadow: Shadow = Shadow(),
    var stroke: Stroke = Stroke(),
)
