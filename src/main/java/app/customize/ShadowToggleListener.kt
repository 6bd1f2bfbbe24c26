/*
 * Switch listener for the texture sheet. Kind 0 writes the checked state to texture.enabled and
 * any other kind to texture.randomRotation, and each change then calls
 * MainActivity.notifyConfigChanged.
 */
package app.customize

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

class ShadowToggleListener(val owner: TextureSheetFragment, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        val b = owner

        when (kind) {
            0 -> {
                b.texture.enabled = isChecked
                MainActivity.notifyConfigChanged(b.requireContext())
            }
            else -> {
                b.texture.randomRotation = isChecked
                MainActivity.notifyConfigChanged(b.requireContext())
            }
        }
    }
}
