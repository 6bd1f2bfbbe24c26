package com.welrovan.auto.wallpaper.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.auto.wallpaper.room.MuzeiDatabase

/**
 * The gallery source's setup screen: GalleryObserver kind 1 finishes it (RESULT_OK) once photos
 * can be read (the storage permission, or photos chosen already), else asks for the permission;
 * the answer finishes it, RESULT_OK when granted.
 */
class GallerySetupActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    MuzeiDatabase.getInstance(this).chosenPhotos.observe(this, GalleryObserver(this, 1))
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    val granted = grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }
    setResult(if (granted) RESULT_OK else RESULT_CANCELED)
    finish()
  }
}
