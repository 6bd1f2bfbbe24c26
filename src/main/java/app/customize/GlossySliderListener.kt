package app.customize

import editor.ImageSource

/** The glossy sheet's sliders: progress back to the values the sheet shows them from. */
class GlossySliderListener(private val fragment: GlossyConfigFragment) : ImageSource {
    override fun onValueChanged(type: String, progress: Int) {
        val glossy = fragment.glossy
        when (type) {
            "angle" -> glossy.angle = progress - 180f
            "radius" -> glossy.radius = (progress - 100f) / 100f
            "opacity" -> glossy.opacity = progress.toFloat()
        }
    }
}
