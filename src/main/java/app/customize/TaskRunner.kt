package app.customize

import android.graphics.Color
import com.galnerel.edit.studio.MainActivity

/**
 * Repaints the colour sheet's first swatch (source: ColorEditBottomSheet) and notifies the
 * change. The other kinds were Okio library internals, served by the library itself.
 */
class TaskRunner(
    val source: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            else -> {
                // Needs at least one entry in hexCode in "#RRGGBB" or "#AARRGGBB" form. Otherwise
                // get(0) or Color.parseColor throws.
                val fragment = source as ColorEditBottomSheet

                fragment.binding.firstColorView.setBackgroundColor(
                    Color.parseColor(fragment.colorInfo.hexCode.get(0))
                )

                MainActivity.notifyConfigChanged(fragment.requireContext())
                Unit
            }
        }
    }
}
