package com.p.launcher.widget.custom

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.p.launcher.databinding.LibClockWidgetLayoutBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

//图层绑定View，例如将表盘图设置到小表盘上
//看图层 及 图层所有配置
internal class LayerViewBinder(
    private val layer: ComposeLayerBean,
    private val view: ComposeClockWeatherWidgetView,
    private val binding: LibClockWidgetLayoutBinding,
    private val resParentFile: File
) {
    /**
     * A _1 id targets analogClockDail and a _2 id targets analogClock. Other ids style the widget's
     * view of that id (ApplyViewInfo), if it has one, and a null views list binds nothing. A repeated id overwrites the earlier one.
     */
    suspend operator fun invoke() {
        //表盘(如小表盘)绑定背景
        layer.views?.forEach { info ->
            //运行在IO  循环遍历View,逐个创建背景
            val drawable =
                withContext(Dispatchers.IO) {
                    // Only the loading runs on IO. The setters below run back on the caller's
                    // dispatcher.
                    LayerBackgroundLoader(
                        info,
                        view,
                        resParentFile
                    )()
                }
            //将drawable设置到AnalogClock
            //设置到模拟时钟上
            when (info.view_id) {
                "hour_1" -> {
                    binding.analogClockDail.apply {
                        // Hour and minute skip a null drawable, while second and dial pass it to
                        // their setter as is.
                        if (drawable != null) {
                            view.setAnalogClockHour(this, drawable)
                        }
                    }
                }

                "minute_1" -> {
                    binding.analogClockDail.apply {
                        if (drawable != null) {
                            view.setAnalogClockMinute(this, drawable)
                        }
                    }
                }

                "second_1" -> {
                    binding.analogClockDail.apply {
                        view.setAnalogClockSecond(this, drawable)
                    }
                }

                "dial_1" -> {
                    binding.analogClockDail.apply {
                        view.setAnalogClockDail(this, drawable)
                    }
                }

                "hour_2" -> {
                    binding.analogClock.apply {
                        if (drawable != null) {
                            view.setAnalogClockHour(this, drawable)
                        }
                    }
                }

                "minute_2" -> {
                    binding.analogClock.apply {
                        if (drawable != null) {
                            view.setAnalogClockMinute(this, drawable)
                        }
                    }
                }

                "second_2" -> {
                    binding.analogClock.apply {
                        view.setAnalogClockSecond(this, drawable)
                    }
                }

                "dial_2" -> {
                    binding.analogClock.apply {
                        view.setAnalogClockDail(this, drawable)
                    }
                }

                // any other view of the widget by its id (texts such as time_1 / date_1): its
                // text, colour, font, size and background
                else -> view.findStyledView(info.view_id)?.let {
                    applyViewInfo(it as? TextView, info, resParentFile, it as? ShapeableImageView, it as? ImageView)
                }
            }
        }
    }
}
