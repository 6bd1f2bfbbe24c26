/*
 * Inner shadow settings, off by default; every property is val, so changes go through copy().
 */
package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

@Keep
data class InnerShadow(
    val enabled: Boolean = false,
    val radius: Float = 20f,
    val offsetX: Float = 0f,
    val offsetY: Float = 2f,
    val opacity: Float = 255f,
    val color: ColorInfo = ColorInfo()
)
