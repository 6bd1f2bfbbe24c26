package app.colorinfo

import com.android.customization.model.color.ColorCustomOption
import com.galnerel.edit.studio.bean.ColorInfo


object ColorInfoMapper {

    @JvmStatic
    fun applyCustomColor(colorInfo: ColorInfo, customColor: ColorCustomOption.ColorCustomInfo) {

        val type = when (customColor.type) {
            "line_gradient" -> 1
            "radial_gradient" -> 2
            "sweep_gradient" -> 3
            else -> 0
        }

        colorInfo.type = type
        colorInfo.angle = customColor.angle
        colorInfo.offsetX = customColor.xOffset
        colorInfo.offsetY = customColor.yOffset
        colorInfo.startPoints = customColor.positions
        // Clearing first means the hex list ends up with exactly the custom color's entries and
        // keeps nothing from earlier.
        colorInfo.hexCode.clear()
        colorInfo.hexCode.addAll(customColor.colorHex.toList())
    }

}
