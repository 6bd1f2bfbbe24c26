package com.welrovan.auto.wallpaper.gallery

import app.theme.store.ThemeFragment
import app.theme.store.ThemeStoreFragment
import app.theme3.CompletionListener

/**
 * The theme-store kinds of GalleryEventHandler (onComplete): 4 the wallpaper tab of "Mine" was
 * tapped, any other the store's latest tab. GalleryEventHandler serves the gallery screens too and
 * stays out of the build until they exist.
 */
public class StoreGalleryEventHandler(public val target: Any, public val kind: Int) : CompletionListener {

  override fun onComplete(): Unit {
    when (this.kind) {
      4 -> {
        val fragment = this.target as ThemeFragment
        Unit.also {
          fragment.selectPage(2)
        }
        return
      }
      else -> {
        val fragment = this.target as ThemeStoreFragment
        Unit.also {
          fragment.selectTab(0)
        }
        return
      }
    }
  }
}
