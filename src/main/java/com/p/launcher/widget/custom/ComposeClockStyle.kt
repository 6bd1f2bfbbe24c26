package com.p.launcher.widget.custom

import android.widget.ImageView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.plauncher.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

/** Binds every layer of the style to the widget's clocks, on the main thread, in order. */
fun bindLayers(view: ComposeClockWeatherWidgetView, bean: ClockFreeStyleBean, dir: File) {
    CoroutineScope(Dispatchers.Main).launch {
        bean.layer.forEach { LayerViewBinder(it, view, view.binding, dir)() }
    }
}

/** Shows the widget's saved photo (if any) in its frame. */
fun showFramePhoto(view: ComposeClockWeatherWidgetView) {
    CoroutineScope(Dispatchers.Main).launch {
        view.setupFrameView(view.findViewById<ImageView>(R.id.frame_iv))
    }
}
