package com.welrovan.auto.wallpaper.room

import android.net.Uri

/** One artwork of the auto wallpaper: the picture at imageUri. */
class Artwork(@JvmField val imageUri: Uri) {
  override fun equals(other: Any?): Boolean = other is Artwork && other.imageUri == imageUri
  override fun hashCode(): Int = imageUri.hashCode()
}
