package app.animation

/**
 * The parallax store's kind of ResultDispatcher (kind 7): the tab-select listener of its
 * BottomTabView, which reads target (the ParallaxWallpaperActivity) to move the pager.
 * ResultDispatcher serves many screens of other programs and stays out of the build until they
 * exist.
 */
class ParallaxResultDispatcher(@JvmField val target: Any?, val kind: Int)
