package com.welrovan.cmnwidgetsdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.theme.data.WidgetUpdateEvent

/** A composed desktop widget. */
open class ComposeWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The widget's data changed ([event]): it is laid out and drawn again. */
    fun runTheseId(event: WidgetUpdateEvent) {
        requestLayout()
        invalidate()
    }
}
