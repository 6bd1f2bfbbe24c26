package com.p.launcher.widget.custom

import androidx.annotation.Keep

/**
 * How a clock style styles one view of the widget (view_id): its background image(s) and font
 * (files of the style's folder), text, text colour(s) and size in dp. Empty means unchanged.
 */
@Keep
class ViewInfo {
    var view_id: String = ""
    var bg: String = ""
    var text: String = ""
    var text_color: String = ""
    var text_font: String = ""
    var text_size: Float = 0f
}
