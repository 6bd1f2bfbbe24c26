/*
 * Acts as a lifecycle Observer whose kind selects how value and target are cast and what gets
 * updated. The cases fill a dialog adapter from an app list, finish a setup activity, set tile
 * artwork, refresh a widget, or redraw a store fragment. A wrong pairing of kind, target and value
 * throws on the cast.
 */
package com.welrovan.auto.wallpaper.gallery

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.lifecycle.Observer
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService
import com.welrovan.auto.wallpaper.room.Source
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.midelor.manager.ThemeWidgetEvent
import app.theme.data.WidgetUpdateEvent
import permission.PermissionHelper
import app.theme.store.WallpaperStoreFragment

public class GalleryObserver(public val target: Any, public val kind: Int) : Observer<Any?> {

  public override fun onChanged(value: Any?): Unit {
    when (this.kind) {
      0 -> {
        val apps = value as List<ActivityInfo>?
        val fragment = this.target as GalleryImportPhotosDialogFragment
        // A null or empty app list dismisses the dialog; otherwise the adapter contents are
        // replaced by the apps' labels. The context!! call throws if the fragment is detached.
        if (apps != null && apps.isNotEmpty()) {
          Unit.also {
            val packageManager = fragment.context!!.packageManager
            val labels = apps.map { app -> app.loadLabel(packageManager) }
            fragment.adapter.clear()
            fragment.adapter.addAll(labels)
            fragment.adapter.notifyDataSetChanged()
          }
        } else  {
          Unit.also {
            fragment.dismiss()
          }
        }
        return
      }
      1 -> {
        val uris = value as List<*>?
        val activity = this.target as GallerySetupActivity
        val count = uris?.size ?: 0
        // Finishes with RESULT_OK when storage permission is held or at least one uri arrived.
        // Otherwise it asks for READ_EXTERNAL_STORAGE on API 23 and above, unless
        // shouldSkipRequest says not to.
        if (PermissionHelper.hasStoragePermission(activity) || count > 0) {
          Unit.also {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
          }
        } else  {
          Unit.also {
            if (Build.VERSION.SDK_INT >= 23 && !PermissionHelper.hasStoragePermission(activity)) {
              if (!PermissionHelper.shouldSkipRequest(activity)) {
                activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
              }
            }
          }
        }
        return
      }
      2 -> {
        val source = value as Source?
        val service = this.target as NextArtworkTileService
        Unit.also {
          service.setArtwork(source)
        }
        return
      }
      3 -> {
        // This is a non-null cast, so a null value throws here.
        val event = value as ThemeWidgetEvent
        val view = this.target as ComposeWidgetView
        if (event is WidgetUpdateEvent && event.widgetData.widgetName.isNotEmpty()) {
          Unit.also {
            // post defers runTheseId to the view's message queue instead of running it inside
            // onChanged.
            view.post {  
              view.runTheseId(event)
            }
          }
        }
        return
      }
      else -> {
        val state = value as Unit?
        val fragment = this.target as WallpaperStoreFragment
        Unit.also {
          // needsRefresh is true only while update() runs, and stays false if latestView is null.
          fragment.needsRefresh = true
          fragment.latestView?.update()
          fragment.needsRefresh = false
        }
        return
      }
    }
  }
}
