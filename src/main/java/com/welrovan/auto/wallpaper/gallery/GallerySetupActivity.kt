package com.welrovan.auto.wallpaper.gallery

import androidx.appcompat.app.AppCompatActivity

/** The gallery source's setup screen: GalleryObserver kind 1 finishes it once photos can be read. */
class GallerySetupActivity : AppCompatActivity()
