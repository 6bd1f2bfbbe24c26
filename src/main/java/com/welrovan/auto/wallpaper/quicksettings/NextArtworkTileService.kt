package com.welrovan.auto.wallpaper.quicksettings

import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.welrovan.auto.wallpaper.room.Source

/** The quick-settings tile that moves to the next artwork; it can be used only while a source is set. */
class NextArtworkTileService : TileService() {

    fun setArtwork(source: Source?) {
        val tile = qsTile ?: return
        tile.state = if (source != null) Tile.STATE_INACTIVE else Tile.STATE_UNAVAILABLE
        tile.updateTile()
    }
}
