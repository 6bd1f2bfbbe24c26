/*
 * Loads the clock typeface from the app's assets, returning null if it cannot be created.
 */
package com.p.launcher.widget.custom

import android.graphics.Typeface

fun ComposeClockWeatherWidgetView.loadFontFace(): Typeface? {
    return runCatching {
        Typeface.createFromAsset(context.assets, "Purple-TextClock.ttf")
    }.getOrNull()
}
