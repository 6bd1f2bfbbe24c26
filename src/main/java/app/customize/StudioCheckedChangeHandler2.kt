package app.customize

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

/**
 * The icon-studio kinds of CheckedChangeHandler2 (0, 2, 3). Its other kinds serve six screens of
 * other programs and stay out of the build with CheckedChangeHandler2.
 */
class StudioCheckedChangeHandler2(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as DecorationConfigSheet
                // The mode is stored as 1 or 0, not as a Boolean.
                fragment.decoration.displaymode = if (checked) 1 else 0
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            2 -> {
                val fragment = target as ShadowEditFragment
                fragment.shadow.inStroke = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            3 -> {
                val fragment = target as TextureSheetFragment
                // Only bit 0x100 is set or cleared, and the other bits are kept.
                fragment.texture.target =
                    if (checked) fragment.texture.target or 0x100 else fragment.texture.target and 0x100.inv()
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
        }
    }
}
