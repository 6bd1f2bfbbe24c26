/*
 * Routes several unrelated callbacks through one object. Each callback casts target to the type it
 * needs, so a handler must only be registered for callbacks that match its target, or the cast
 * throws. The kind value matters only in onComplete, where 4 picks a ThemeFragment page and any
 * other value picks a ThemeStoreFragment tab.
 */
package com.welrovan.auto.wallpaper.gallery

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.theme3.CompletionListener
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoView
import com.welrovan.auto.wallpaper.util.MultiSelectionController
import com.liveeffectlib.picmotion.PicMotionActivity
import java.io.FileNotFoundException
import okhttp3.Call
import okhttp3.EventListener
import app.theme.store.ThemeFragment
import app.theme.store.ThemeStoreFragment

public class GalleryEventHandler(public val target: Any, public val kind: Int) : MultiSelectionController.Callbacks,
    AnimatedMuzeiLogoView.OnStateChangeListener, EventListener.Factory, ActivityResultCallback<Uri?>, CompletionListener {

  override fun onSelectionChanged(item: Boolean): Unit {
    val activity = this.target as GallerySettingsActivity
    Unit.also {
      // The activity receives the negation of the reported flag.
      activity.updateSelection(!item)
    }
    return
  }

  override fun create(call: Call): EventListener {
    // Returns the target itself, so the target must be an EventListener.
    val listener = this.target as EventListener
    return listener
  }

  override fun onActivityResult(uri: Uri?): Unit {
    val activity = this.target as PicMotionActivity
    if (uri != null) {
      Unit.also {
        activity.binding.emptyIcon.visibility = View.GONE
        activity.binding.emptyHint.visibility = View.GONE
        
        var fd: ParcelFileDescriptor? = null
        // A missing file ends the handler before imageLoaded is set, leaving the previous bitmap
        // in place.
        try {
          // openFileDescriptor can throw FileNotFoundException, caught below; the finally block
          // closes the descriptor both on success and on the early return.
          fd = activity.contentResolver.openFileDescriptor(uri, "r")
          val options = BitmapFactory.Options()
          activity.bitmap = BitmapFactory.decodeFileDescriptor(fd!!.fileDescriptor, null, options)
        } catch (e: FileNotFoundException) {
          return
        } finally {
          fd?.close()
        }
        activity.imageLoaded = true
        val textureView = activity.binding.textureView
        val bitmap = activity.bitmap
        // Drop the old points before showing the new picture
        textureView.points.clear()
        textureView.selectedPoint = null
        textureView.invalidate()
        // Points are cleared before the activity is told they changed, so it sees the empty list.
        textureView.activity?.onPointsChanged()
        // The bitmap is set before onBitmapChanged runs, and the motion preview is reset last.
        textureView.bitmap = bitmap
        textureView.onBitmapChanged()
        activity.binding.motionPreview.reset()
      }
    } else  {
      Unit.also {
        // Without a uri there is no picture to load, so the activity closes.
        activity.finish()
      }
    }
    return
  }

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
