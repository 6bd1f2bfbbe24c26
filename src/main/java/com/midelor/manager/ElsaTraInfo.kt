/*
 * Holds a widget's type, name and download URL as strings; @Keep preserves the class through code
 * shrinking.
 */
package com.midelor.manager

import androidx.annotation.Keep

@Keep
data class ElsaTraInfo(
    @JvmField val widgetType: String,
    @JvmField val widgetName: String,
    @JvmField val downUrl: String,
)
