package com.welrovan.auto.wallpaper.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The auto wallpaper's animated logo; its listener hears of each new animation state. */
class AnimatedMuzeiLogoView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

  /** Told of each new state of the logo's animation; does nothing unless overridden. */
  interface OnStateChangeListener {
    fun onStateChange(state: Int) {}
  }
}
