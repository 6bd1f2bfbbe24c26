/*
 * Mirrors the database's current artwork into one dynamic shortcut. start registers the observer
 * on the shared currentArtwork LiveData and stop removes it. Because observeForever has no
 * lifecycle, each start needs a matching stop. updateShortcut either builds the shortcut for an
 * artwork or deletes it when the artwork is null.
 */
package com.welrovan.auto.wallpaper.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import com.android.customization.model.color.SwitchingObserver
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.room.MuzeiDatabase
import com.welrovan.plauncher.R

/**
 * Keeps the app's "artwork info" shortcut on the current artwork (SwitchingObserver kind 2 posts
 * each change to handler): it opens the picture; with no artwork the shortcut goes.
 */
class ArtworkInfoShortcutController(private val context: Context) {

  @JvmField val handler = Handler(Looper.getMainLooper())
  private val observer = SwitchingObserver(this, 2)

  fun start() {
    MuzeiDatabase.getInstance(context).currentArtwork.observeForever(observer)
  }

  fun stop() {
    MuzeiDatabase.getInstance(context).currentArtwork.removeObserver(observer)
  }

  fun updateShortcut(artwork: Artwork?) {
    // Without a ShortcutManager, nothing happens and the call returns.
    val manager = context.getSystemService(ShortcutManager::class.java) ?: return
    if (artwork == null) {
      manager.removeDynamicShortcuts(listOf(ID))
      return
    }
    // The read grant lets the viewing app open the picture's URI.
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(artwork.imageUri, "image/*")
      .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // Setting the list replaces all of the app's dynamic shortcuts with this one under ID, so an
    // earlier artwork's shortcut is updated in place.
    manager.dynamicShortcuts = listOf(
      ShortcutInfo.Builder(context, ID)
        .setShortLabel(context.getString(R.string.auto_wallpaper_artwork_info))
        .setIcon(Icon.createWithResource(context, android.R.drawable.ic_menu_gallery))
        .setIntent(intent)
        .build())
  }

  companion object {
    const val ID = "artwork_info"
  }
}
