package com.midelor.manager

/** An event posted to the theme widgets. */
open class ThemeWidgetEvent
