/*
 * Writes a compound button's checked state into the model of the screen it belongs to, chosen by
 * kind: kinds 0 and 3 set or clear one bit of a target mask, kinds 1 and 2 toggle an enabled flag,
 * and any other kind stores the flag on an EditInfoActivity. Kinds 0 to 3 then notify the config
 * change; the last kind does not.
 */
package app.customize

import android.widget.CompoundButton
import com.welrovan.editlib.EditInfoActivity
import com.galnerel.edit.studio.MainActivity

class CheckChangeListener(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as GlossyConfigFragment

                // Only bit 0x100 changes; for example, target 0x101 unchecked becomes 0x001.
                fragment.glossy.target = if (isChecked) {
                    (fragment.glossy.target or 0x100)
                } else {
                    (fragment.glossy.target and 0x100.inv())
                }

                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            1 -> {
                val f = target as ShadowEditFragment

                f.shadow.enabled = isChecked

                MainActivity.notifyConfigChanged(f.requireContext())
            }
            2 -> {
                val f = target as StrokeEditFragment

                f.stroke.enabled = isChecked

                MainActivity.notifyConfigChanged(f.requireContext())
            }
            3 -> {
                val f = target as TextureSheetFragment

                // Same pattern on bit 1: target 0x100 checked becomes 0x101.
                f.texture.target = if (isChecked) {
                    (f.texture.target or 1)
                } else {
                    (f.texture.target and 1.inv())
                }

                MainActivity.notifyConfigChanged(f.requireContext())
            }
            else -> {
                val a = target as EditInfoActivity

                a.optionChecked = isChecked
            }
        }
    }

}
