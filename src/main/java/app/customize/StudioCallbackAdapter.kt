package app.customize

import editor.ImageSource

/**
 * The slider roles of app.callbacks.CallbackAdapter (onValueChanged): id 2 the background shape
 * sheet, the default the stroke sheet. CallbackAdapter serves other screens and stays out of the
 * build until they exist.
 */
class StudioCallbackAdapter(private val target: Any, private val id: Int) : ImageSource {
    override fun onValueChanged(type: String, progress: Int) {
        val value = progress.toFloat()
        when (id) {
            2 -> {
                val shape = target as ShapePickerFragment
                when (type) {
                    // Centres the value on 50 and scales it to a fraction: 50 gives 0, 75 gives 0.25.
                    "vertical_dist" -> shape.background.offset.dy = (value - 50) / 100f
                    // Shifts the value by 180, so 180 gives no rotation and 0 gives -180.
                    "angle" -> shape.background.rotation = value - 180
                    // Percent to factor with a floor of 0.1: 250 gives 2.5, and 5 is raised to 0.1.
                    "scale" -> shape.background.size = (value / 100).coerceAtLeast(0.1f)
                    "horizon_dist" -> shape.background.offset.dx = (value - 50) / 100f
                }
            }
            else -> {
                val stroke = target as StrokeEditFragment
                when (type) {
                    "width" -> stroke.stroke.width = value / 100f
                    "opacity" -> stroke.stroke.fill.opacity = value
                }
            }
        }
    }
}
