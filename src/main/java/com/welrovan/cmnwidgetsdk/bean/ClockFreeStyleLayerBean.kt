package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

/** One layer of a free-style clock ([ClockFreeStyleBean.layer]). */
@Keep
class ClockFreeStyleLayerBean
