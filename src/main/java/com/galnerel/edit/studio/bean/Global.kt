/*
 * Holds the icon pack's shared effect settings with their defaults, plus integer codes for effect
 * targets and display modes.
 */
package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

@Keep
data class Global(
    var texture: Texture = Texture(),
    var glossy: Glossy = Glossy(),
    var decoration: Decoration = Decoration(),
    //常用纹理
    var decorations: ArrayList<Decoration> = ArrayList(),
    var shuffle_decoration: Boolean = false
) {
    companion object {
        const val TARGET_STROKE = 16
        const val TARGET_LOGO = 256
        const val TARGET_DROP_BACKGROUND = 1
        /**
         * 257 equals TARGET_LOGO plus TARGET_DROP_BACKGROUND (256 + 1).
         */
        const val TARGET_DROP_LOGO_BACKGROUND = 257

        const val DISPLAY_MODE_CUSTOM = 0
        const val DISPLAY_MODE_FIND_PLACE = 1
    }
}
