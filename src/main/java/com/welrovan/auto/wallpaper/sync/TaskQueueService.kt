package com.welrovan.auto.wallpaper.sync

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.welrovan.auto.wallpaper.room.MuzeiDatabase

/** Brings the current artwork in line with the current source's photos, then stops. */
class TaskQueueService : Service() {

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    MuzeiDatabase.getInstance(this).syncArtwork()
    stopSelf(startId)
    return START_NOT_STICKY
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context): Intent = Intent(context, TaskQueueService::class.java)
  }
}
