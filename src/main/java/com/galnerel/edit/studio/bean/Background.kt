package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * The plate behind the logo: a named shape (see shapeutil.ShapeLoader), rotated, shifted and
 * scaled, filled with fill (none when null).
 */
@Keep
data class Background(
    var shape: String = "squircle",
    var rotation: Float = 0f,
    var offset: Offset = Offset(),
    var size: Float = 1f,
    var fill: ColorInfo? = null,
    var shadow: Shadow = Shadow(),
    var stroke: Stroke = Stroke(),
    var innerShadow: Shadow = Shadow(),
)
