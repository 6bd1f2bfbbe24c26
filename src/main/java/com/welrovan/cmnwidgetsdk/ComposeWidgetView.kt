package com.welrovan.cmnwidgetsdk

import android.content.Context
import android.media.session.MediaController
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.clock.widget.WidgetRequestDialog
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import app.theme.data.WidgetUpdateEvent
import androidx.lifecycle.MutableLiveData
import com.midelor.manager.ElsaTraInfo
import com.midelor.manager.ThemeWidgetEvent
import com.welrovan.auto.wallpaper.gallery.GalleryObserver
import java.io.File

/**
 * A composed desktop widget. Here its clock style: the name of the style shown, the style and the
 * folder of its files, and the sheet that picks the style from the online list. A media widget
 * holds the controller of the session it plays.
 */
open class ComposeWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var currentStyleName = ""
    var clockStyle: ClockFreeStyleBean? = null
    var clockStyleDir: File? = null

    /** A media widget's controller of the session it plays through (null while there is none). */
    var mediaController: MediaController? = null

    /** Shows [bean] from now on; its files (if any) are in [dir]. */
    open fun applyClockStyle(bean: ClockFreeStyleBean, dir: File) {
        currentStyleName = bean.name
        clockStyle = bean
        clockStyleDir = dir
        requestLayout()
    }

    /** Opens the clock style sheet over [activity] for this widget. */
    fun showClockStyles(activity: FragmentActivity) {
        val dialog = WidgetRequestDialog()
        dialog.composeWidgetView = this
        dialog.url = CLOCK_STYLES_URL
        dialog.type = CLOCK_STYLES_TYPE
        dialog.show(activity.supportFragmentManager, CLOCK_STYLES_TYPE)
    }

    companion object {
        /** The widget updates (a style's files downloaded anew, ...), to every widget on screen. */
        @JvmField
        val widgetEvents = MutableLiveData<ThemeWidgetEvent>()

        /** Tells the widgets that the files of [bean] are new. */
        @JvmStatic
        fun postStyleUpdate(bean: ClockFreeStyleBean) {
            widgetEvents.value = WidgetUpdateEvent(ElsaTraInfo(CLOCK_STYLES_TYPE, bean.name, bean.download_url))
        }

        /** The key of the style list in its JSON file, and the file's name. */
        const val CLOCK_STYLES_TYPE = "clock"
        const val CLOCK_STYLES_URL = "https://cdn.example/test/250919/clock.json"
    }

    /** Follows the widget updates (GalleryObserver kind 3) while on screen. */
    private val updateObserver = GalleryObserver(this, 3)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        widgetEvents.observeForever(updateObserver)
    }

    override fun onDetachedFromWindow() {
        widgetEvents.removeObserver(updateObserver)
        super.onDetachedFromWindow()
    }

    /** The data of a widget ([event]) changed: a widget showing that style shows it again. */
    fun runTheseId(event: WidgetUpdateEvent) {
        if (event.widgetData.widgetName == currentStyleName) {
            onStyleUpdated()
        }
    }

    /** The files of the style shown changed: it is laid out and drawn again. */
    open fun onStyleUpdated() {
        requestLayout()
        invalidate()
    }
}
