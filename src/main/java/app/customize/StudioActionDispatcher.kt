package app.customize

import editor.ImageSource

/**
 * The icon-studio slider role of app.animation.ActionDispatcher (applyEffectParam): kind 2 edits the colour
 * sheet's ColorInfo, every other kind the logo blur. ActionDispatcher serves many other screens
 * and stays out of the build until they exist.
 */
class StudioActionDispatcher(val target: Any?, val kind: Int) : ImageSource {
    override fun onValueChanged(type: String, progress: Int) {
        val str = type
        val i = progress.toFloat()
        when (kind) {
            2 -> {
                val target: ColorEditBottomSheet = this.target as ColorEditBottomSheet
                when (str) {
                    "move_x" -> target.colorInfo.offsetX = (i - 50) / 100.0f
                    "move_y" -> target.colorInfo.offsetY = (i - 50) / 100.0f
                    "radius" -> target.colorInfo.radius = i
                    "angle" -> target.colorInfo.angle = i - 180
                    "position_1" -> {
                        // A startPoints array of any other length is replaced by a zeroed pair.
                        if (target.colorInfo.startPoints.size != 2) {
                            target.colorInfo.startPoints = FloatArray(2)
                        }
                        target.colorInfo.startPoints[0] = (i - 50) / 100.0f
                    }
                    "position_2" -> {
                        if (target.colorInfo.startPoints.size != 2) {
                            target.colorInfo.startPoints = FloatArray(2)
                        }
                        target.colorInfo.startPoints[1] = (i - 50) / 100.0f
                    }
                }
                return
            }
            else -> {}
        }
        // Every kind other than 2 treats target as a BlurSettingsFragment.
        val target2: BlurSettingsFragment = this.target as BlurSettingsFragment
        when (str) {
            // Blur offsets stay in slider units, not fractions. For example, 70 gives 20.
            "vertical_dist" -> target2.blur.offsetY = i - 50
            "angle" -> target2.blur.angle = i - 180
            // A percentage becomes a factor (150 gives 1.5), at least 0.1.
            "scale" -> target2.blur.size = (i / 100).coerceAtLeast(0.1f)
            "horizon_dist" -> target2.blur.offsetX = i - 50
        }
    }
}
