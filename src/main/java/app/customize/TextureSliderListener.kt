package app.customize

import editor.ImageSource

/** The texture sheet's sliders: progress back to the values the sheet shows them from. */
class TextureSliderListener(private val sheet: TextureSheetFragment) : ImageSource {
    override fun onValueChanged(type: String, progress: Int) {
        val texture = sheet.texture
        when (type) {
            "angle" -> texture.rotation = progress.toFloat()
            "scale" -> texture.scale = progress / 100f - 0.5f
            "opacity" -> texture.fill.opacity = progress.toFloat()
        }
    }
}
