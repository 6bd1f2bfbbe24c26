package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * One decoration image (a built-in drawable name or a file under icon_studio/decoration). target
 * bits: 0x1 drawn on the icon, 0x100 drawn behind the mask. displaymode: Global.DISPLAY_MODE_*.
 * fill recolours the image when fillColor is set.
 */
@Keep
data class Decoration(
    var name: String = "decoration01",
    var enabled: Boolean = true,
    var target: Int = 1,
    var displaymode: Int = Global.DISPLAY_MODE_CUSTOM,
    var fillColor: Boolean = false,
    var fill: ColorInfo = ColorInfo(),
    var rotation: Float = 0f,
    var scale: Float = 1f,
    var opacity: Float = 255f,
    var offset: Offset = Offset(0.3f, -0.3f),
    var configure: Configure = Configure(),
) {
    /** Per-decoration options; shuffle lets the exporter pick this decoration at random. */
    @Keep
    data class Configure(
        var shuffle: Boolean = true,
    )
}
