package com.welrovan.auto.wallpaper.gallery

import androidx.lifecycle.Observer
import app.theme.store.WallpaperStoreFragment

/**
 * The wallpaper-store kind of GalleryObserver (its last branch): a new wallpaper list reloads the
 * latest tab. GalleryObserver serves the gallery screens too and stays out of the build until they
 * exist. The observed value (the update signal) is not read.
 */
public class StoreGalleryObserver(public val target: Any, public val kind: Int) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    val fragment = this.target as WallpaperStoreFragment
    Unit.also {
      // needsRefresh is true only while update() runs.
      fragment.needsRefresh = true
      fragment.latestView?.update()
      fragment.needsRefresh = false
    }
    return
  }
}
