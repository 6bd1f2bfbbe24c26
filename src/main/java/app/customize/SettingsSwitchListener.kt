/*
 * Routes a switch change to one of three customize sheets by kind, writing the flag into the
 * edited model and notifying MainActivity so the config is updated. Any other kind is forwarded to
 * the dock background settings activity. The target must match the type its kind expects, or the
 * cast throws.
 */
package app.customize

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity
import com.p.launcher.setting.dock.DockBgSettingActivity

class SettingsSwitchListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as DecorationConfigSheet
                // Sets whether decorations are shuffled in the global settings.
                fragment.global.shuffle_decoration = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
                // The list adapter is rebound after the config notification so its rows are
                // redrawn with the new shuffle setting.
                fragment.decorationListAdapter.notifyDataSetChanged()
            }
            1 -> {
                val fragment = target as GlossyConfigFragment
                fragment.glossy.enabled = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            2 -> {
                val fragment = target as TextureSheetFragment
                // The switch state is stored directly as the texture's fillColor flag.
                fragment.texture.fillColor = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            else -> {
                DockBgSettingActivity.onSwitchCheckedChanged(target as DockBgSettingActivity, checked)
            }
        }
    }
}
