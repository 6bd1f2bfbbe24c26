package app.customize

import android.widget.CompoundButton
import app.common.ChangeNotifier

/**
 * kind 0 toggles texture.enabled; every other kind toggles randomRotation. Both branches send a
 * change notification.
 */
class ShadowToggleListener(val owner: TextureConfigSheet, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        val b = owner

        when (kind) {
            0 -> {
                b.texture.enabled = isChecked
                ChangeNotifier.notifyChanged(b.requireContext())
            }
            else -> {
                b.texture.randomRotation = isChecked
                ChangeNotifier.notifyChanged(b.requireContext())
            }
        }
    }
}
