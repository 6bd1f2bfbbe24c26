package com.android.customization.model.color

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.welrovan.plauncher.R
import java.util.Locale

/**
 * A fixed icon colour set: background and foreground fills (each a ColorCustomInfo) under a name,
 * grouped by tag, tied to an icon pack (iconpack_name), with the sibling sets shown under it
 * (colorOptionsChilds). Built in code by ColorOptionProvider and parsed with Gson from icon packs.
 */
open class ColorCustomOption @JvmOverloads constructor(
    var backgroundColors: MutableList<ColorCustomInfo> = ArrayList(),
    var foregroundColors: MutableList<ColorCustomInfo> = ArrayList(),
    @JvmField var name: String? = null
) : ColorOption(name, HashMap(), false, colorscheme.ColorStyle.TONAL_SPOT, 0) {

    /**
     * One fill: type "color_normal" (plain), "color_source" (the icon's own colour),
     * "line_gradient", "radial_gradient" or "sweep_gradient", its colours (as ints and as
     * "#AARRGGBB" in colorHex), gradient stop positions, angle and centre offsets.
     */
    class ColorCustomInfo @JvmOverloads constructor(
        @JvmField var type: String? = "color_normal",
        colors: IntArray = IntArray(0),
        positions: FloatArray? = null
    ) {
        @JvmField var colorHex: Array<String> = emptyArray()
        @JvmField var positions: FloatArray = positions ?: FloatArray(0)
        @JvmField var angle: Float = 0f
        @JvmField var xOffset: Float = 0f
        @JvmField var yOffset: Float = 0f

        /** Setting the colours sets their hex spelling too. */
        var colors: IntArray = colors
            set(value) {
                field = value
                colorHex = Array(value.size) { String.format(Locale.ROOT, "#%08X", value[it]) }
            }

        init {
            this.colors = colors
        }

        override fun equals(other: Any?): Boolean =
            other is ColorCustomInfo && type == other.type && colors.contentEquals(other.colors) &&
                positions.contentEquals(other.positions) && angle == other.angle &&
                xOffset == other.xOffset && yOffset == other.yOffset

        override fun hashCode(): Int =
            listOf(type, colors.contentHashCode(), positions.contentHashCode(), angle).hashCode()
    }

    @JvmField var tag: String? = null
    @JvmField var iconpack_name: String? = null

    /** Built at run time (it may hold the option itself), so not part of the JSON. */
    @Transient var colorOptionsChilds: MutableList<ColorCustomOption> = ArrayList()

    override fun getTitle(): String? = name

    override fun getPreviewInfo(): ColorPreviewInfo? = null

    /** A fixed set, like the presets. */
    override fun getSource(): String = "preset"

    override fun getLayoutResId(): Int = R.layout.color_option

    /** Even tiles show the first background colour, odd ones the first foreground colour. */
    override fun bindThumbnailTile(view: View) {
        for (i in mPreviewColorIds.indices) {
            val tile = view.findViewById<ImageView>(mPreviewColorIds[i]) ?: continue
            val fills = if (i % 2 == 0) backgroundColors else foregroundColors
            if (fills.isEmpty() || fills[0].colors.isEmpty()) {
                continue
            }
            tile.drawable.setColorFilter(fills[0].colors[0], PorterDuff.Mode.SRC_IN)
        }
        view.findViewById<ImageView>(R.id.color_preview_empty)?.visibility = View.GONE
        view.contentDescription = name
    }

    /** Same fills, same option: an icon pack's regenerated set equals the set it came from. */
    override fun equals(other: Any?): Boolean =
        other is ColorCustomOption && backgroundColors == other.backgroundColors &&
            foregroundColors == other.foregroundColors

    override fun hashCode(): Int = listOf(backgroundColors, foregroundColors).hashCode()
}
