package com.welrovan.auto.wallpaper.room

import android.content.ComponentName

/** An artwork source of the auto wallpaper (the current one is handed to NextArtworkTileService). */
class Source(@JvmField val componentName: ComponentName)
