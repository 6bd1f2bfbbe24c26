package com.welrovan.auto.wallpaper.quicksettings

import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.welrovan.auto.wallpaper.gallery.GalleryObserver
import com.welrovan.auto.wallpaper.room.MuzeiDatabase
import com.welrovan.auto.wallpaper.room.Source

/**
 * The quick-settings tile that moves to the next artwork; it can be used only while a source is
 * set (it follows the current source while shown, GalleryObserver kind 2).
 */
class NextArtworkTileService : TileService() {

  private val sourceObserver = GalleryObserver(this, 2)

  fun setArtwork(source: Source?) {
    val tile = qsTile ?: return
    tile.state = if (source != null) Tile.STATE_INACTIVE else Tile.STATE_UNAVAILABLE
    tile.updateTile()
  }

  override fun onStartListening() {
    MuzeiDatabase.getInstance(this).currentSource.observeForever(sourceObserver)
  }

  override fun onStopListening() {
    MuzeiDatabase.getInstance(this).currentSource.removeObserver(sourceObserver)
  }

  override fun onClick() {
    MuzeiDatabase.getInstance(this).nextArtwork()
  }
}
