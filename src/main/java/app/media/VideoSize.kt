package app.media

/** A video's frame size in pixels. */
data class VideoSize(@JvmField val width: Int, @JvmField val height: Int)
