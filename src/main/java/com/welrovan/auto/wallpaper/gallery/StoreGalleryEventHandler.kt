package com.welrovan.auto.wallpaper.gallery

import app.theme.store.ThemeStoreFragment
import app.theme3.CompletionListener

/**
 * The theme-store kind of GalleryEventHandler (onComplete's last branch): the store's latest tab
 * was tapped. GalleryEventHandler serves the gallery screens too and stays out of the build until
 * they exist.
 */
public class StoreGalleryEventHandler(public val target: Any, public val kind: Int) : CompletionListener {

  override fun onComplete(): Unit {
    val fragment = this.target as ThemeStoreFragment
    Unit.also {
      fragment.selectTab(0)
    }
    return
  }
}
