package app.customize

import android.graphics.Color
import com.galnerel.edit.studio.MainActivity

/**
 * Kind 0 repaints the colour sheet's second swatch, the default kind the decoration sheet's fill
 * swatch; both notify the change. The other kinds were Coil library internals, served by the
 * library itself.
 */
class CacheFactory (
    val source: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = source as ColorEditBottomSheet

                // Needs a second entry in hexCode, which the "Linear" and "Radius" shapes provide.
                fragment.binding.secondColorView.setBackgroundColor(
                    Color.parseColor(fragment.colorInfo.hexCode.get(1)),
                )

                MainActivity.notifyConfigChanged(fragment.requireContext())
                Unit
            }
            else -> {
                val f = source as DecorationConfigSheet

                f.binding.fillColorView.setBackgroundColor(Color.parseColor(f.decoration.fill.hexCode[0]))

                MainActivity.notifyConfigChanged(f.requireContext())
                Unit
            }
        }
    }
}
