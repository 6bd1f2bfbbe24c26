package app.customize

import editor.ImageSource

/**
 * The slider roles of app.animation.MultiRoleHandler (onValueChanged): 1 the logo placement sheet,
 * the default the shadow sheet. MultiRoleHandler serves many other screens and stays out of the
 * build until they exist.
 */
class StudioMultiRoleHandler(private val target: Any, private val role: Int) : ImageSource {
    override fun onValueChanged(type: String, progress: Int) {
        val s = type
        val f1 = progress.toFloat()
        when (role) {
            1 -> {
                val fragment = target as LogoEditFragment2
                when (s) {
                    "vertical_dist" -> fragment.logo.offset.dy = (f1 - 50) / 100.0f
                    "angle" -> fragment.logo.rotation = f1 - 180
                    "scale" -> fragment.logo.size = (f1 / 100).coerceAtLeast(0.1f)
                    "threshold_max", "threshold_min" -> {}
                    "horizon_dist" -> fragment.logo.offset.dx = (f1 - 50) / 100.0f
                }
            }
            else -> {
                val fragment = target as ShadowEditFragment
                // The sheet shows an offset v as progress v * 100 + 16, so this reads it back.
                when (s) {
                    "opacity" -> fragment.shadow.opacity = f1
                    "vertical_dist" -> fragment.shadow.offsetY = (f1 - 16) / 100.0f
                    "radius" -> fragment.shadow.radius = f1.coerceAtLeast(1.0f)
                    "horizon_dist" -> fragment.shadow.offsetX = (f1 - 16) / 100.0f
                }
            }
        }
    }
}
