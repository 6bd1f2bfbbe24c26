package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * One colour fill. type 0 is a plain colour (hexCode[0]), 1 a linear and 2 a radial gradient
 * between hexCode[0] and hexCode[1]. colorSource[i] tells whether hexCode[i] is used as written
 * (FIXED) or replaced by the colour taken from the app's own icon (SOURCE).
 */
@Keep
data class ColorInfo(
    var hexCode: MutableList<String> = mutableListOf("#FFFFFFFF"),
    var colorSource: MutableList<String> = mutableListOf(FIXED),
    var type: Int = 0,
    var angle: Float = 0f,
    var startPoints: FloatArray = FloatArray(0),
    var radius: Float = 50f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var opacity: Float = 255f,
    var name: String = "",
) {
    // startPoints is an array, so equality compares its content (a data class alone compares the
    // array reference).
    override fun equals(other: Any?): Boolean =
        other is ColorInfo && hexCode == other.hexCode && colorSource == other.colorSource &&
            type == other.type && angle == other.angle && startPoints.contentEquals(other.startPoints) &&
            radius == other.radius && offsetX == other.offsetX && offsetY == other.offsetY &&
            opacity == other.opacity && name == other.name

    override fun hashCode(): Int =
        listOf(hexCode, colorSource, type, angle, startPoints.contentHashCode(), radius, offsetX,
            offsetY, opacity, name).hashCode()

    companion object {
        const val FIXED = "fixed"
        const val SOURCE = "source"
    }
}
