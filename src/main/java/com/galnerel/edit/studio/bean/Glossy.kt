/*
 * Gloss effect settings, off by default; target starts at Global's combined
 * logo-and-drop-background code, and enable() only reports enabled.
 */
package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

@Keep
data class Glossy(
    var enabled: Boolean = false,
    var angle: Float = 0f,//角度
    var radius: Float = -0.5f,//半径
    var target: Int = Global.TARGET_DROP_LOGO_BACKGROUND,
    var opacity: Float = 50f,
) {
    fun enable(): Boolean {
        return enabled
    }
}
