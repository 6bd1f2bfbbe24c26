/*
 * Toggles either a decoration target bit or a blur flag, depending on mode, and then notifies
 * MainActivity that the config changed.
 */
package app.customize

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

class CheckedChangeHandler(
    val fragment: DimmedBottomSheetFragment,
    val mode : Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val d = fragment as DecorationConfigSheet
                // Sets or clears only bit 8 (value 256): with target 3, checking gives 259 and
                // unchecking returns it to 3.
                d.decoration.target = if (isChecked) (d.decoration.target or 0b100000000)
                else (d.decoration.target and 0b100000000.inv())
                MainActivity.notifyConfigChanged(d.requireContext())
                d.decorationListAdapter.notifyDataSetChanged()
            }

            else -> {
                // Any mode other than 0 is cast to BlurSettingsFragment, so a different fragment
                // type throws ClassCastException.
                val b = fragment as BlurSettingsFragment
                b.blur.enabled = isChecked
                MainActivity.notifyConfigChanged(b.requireContext())
            }
        }
    }
}
