/*
 * Reacts to a switch for a decoration sheet. Kind 0 stores the checked state as the fill-colour
 * flag. Any other kind toggles bit 0 of the target mask and refreshes the sheet's list. Both kinds
 * then broadcast the config change.
 */
package app.customize

import android.widget.CompoundButton

import com.galnerel.edit.studio.MainActivity

class ToggleCheckListener(val owner: DecorationConfigSheet, val kind: Int)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                owner.decoration.fillColor = isChecked
                MainActivity.notifyConfigChanged(owner.requireContext())
            }
            else -> {
                // Only bit 0 changes and the other bits are kept, e.g. target 6 checked becomes 7,
                // and target 7 unchecked becomes 6.
                owner.decoration.target = if (isChecked) {
                    owner.decoration.target or 1
                } else {
                    owner.decoration.target and 1.inv()
                }
                MainActivity.notifyConfigChanged(owner.requireContext())
                // The list adapter is refreshed because its rows depend on the target mask that
                // just changed.
                owner.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }
}
