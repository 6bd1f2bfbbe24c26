package com.p.launcher.widget.custom

/** A layer of a compose clock style: the free-style clock layer of the style list. */
typealias ComposeLayerBean = com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
