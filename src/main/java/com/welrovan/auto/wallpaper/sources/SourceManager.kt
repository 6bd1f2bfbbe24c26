package com.welrovan.auto.wallpaper.sources

import android.content.Context
import com.android.customization.model.color.SwitchingObserver
import com.welrovan.auto.wallpaper.room.MuzeiDatabase

/** Follows the current source: each new one starts the artwork sync (SwitchingObserver kind 1). */
class SourceManager(@JvmField val context: Context) {

  private val observer = SwitchingObserver(this, 1)

  fun start() {
    MuzeiDatabase.getInstance(context).currentSource.observeForever(observer)
  }

  fun stop() {
    MuzeiDatabase.getInstance(context).currentSource.removeObserver(observer)
  }
}
