package com.welrovan.auto.wallpaper.room

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.settings.Prefs
import org.json.JSONArray

/**
 * What the auto wallpaper shows, kept in its own settings file: the photos chosen for the gallery
 * source (in order), the current source (the gallery once it has photos) and the current artwork.
 * Changes are told through the LiveData (main thread).
 */
class MuzeiDatabase private constructor(private val context: Context) {

  private val prefs = Prefs.getSharedPreferences(context)
  private val gallery = ComponentName(context, GallerySettingsActivity::class.java)

  val chosenPhotos = MutableLiveData<List<Uri>>(loadPhotos())
  val currentSource = MutableLiveData<Source?>(sourceFor(chosenPhotos.value!!))
  val currentArtwork = MutableLiveData<Artwork?>(
    prefs.getString(KEY_CURRENT, null)?.let { Artwork(Uri.parse(it)) })

  private fun loadPhotos(): List<Uri> {
    val array = JSONArray(prefs.getString(KEY_PHOTOS, "[]"))
    return (0 until array.length()).map { Uri.parse(array.getString(it)) }
  }

  private fun sourceFor(photos: List<Uri>): Source? = if (photos.isEmpty()) null else Source(gallery)

  private fun savePhotos(photos: List<Uri>) {
    prefs.edit().putString(KEY_PHOTOS, JSONArray(photos.map { it.toString() }).toString()).apply()
    chosenPhotos.value = photos
    if ((currentSource.value == null) != photos.isEmpty()) {
      currentSource.value = sourceFor(photos)
    }
  }

  /** Adds photos to the gallery source (ones already chosen are kept once). */
  fun addPhotos(uris: List<Uri>) {
    val photos = ArrayList(chosenPhotos.value!!)
    uris.filter { it !in photos }.forEach { photos.add(it) }
    savePhotos(photos)
  }

  fun removePhotos(uris: Collection<Uri>) {
    savePhotos(chosenPhotos.value!!.filter { it !in uris })
  }

  fun setCurrentArtwork(artwork: Artwork?) {
    prefs.edit().putString(KEY_CURRENT, artwork?.imageUri?.toString()).apply()
    currentArtwork.value = artwork
  }

  /** The current artwork again when it is still among the photos, else the first photo (none: none). */
  fun syncArtwork() {
    val photos = chosenPhotos.value!!
    val current = currentArtwork.value
    if (current == null || current.imageUri !in photos) {
      setCurrentArtwork(photos.firstOrNull()?.let { Artwork(it) })
    }
  }

  /** Moves to the photo after the current one, round to the first. */
  fun nextArtwork() {
    val photos = chosenPhotos.value!!
    if (photos.isEmpty()) {
      setCurrentArtwork(null)
      return
    }
    val index = photos.indexOf(currentArtwork.value?.imageUri)
    setCurrentArtwork(Artwork(photos[(index + 1) % photos.size]))
  }

  companion object {
    const val KEY_PHOTOS = "gallery_chosen_photos"
    const val KEY_CURRENT = "current_artwork_uri"
    private var instance: MuzeiDatabase? = null

    @JvmStatic
    fun getInstance(context: Context): MuzeiDatabase {
      val app = context.applicationContext
      return instance?.takeIf { it.context === app } ?: MuzeiDatabase(app).also { instance = it }
    }
  }
}
