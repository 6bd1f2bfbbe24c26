package com.welrovan.auto.wallpaper.room

/** An artwork source of the auto wallpaper (the current one is handed to NextArtworkTileService). */
class Source
