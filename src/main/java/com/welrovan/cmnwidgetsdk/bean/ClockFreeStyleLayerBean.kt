package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

import com.p.launcher.widget.custom.ViewInfo

/** One layer of a free-style clock ([ClockFreeStyleBean.layer]). */
@Keep
class ClockFreeStyleLayerBean {
    /** The views this layer styles, by view_id. */
    var views: List<ViewInfo>? = null
}
