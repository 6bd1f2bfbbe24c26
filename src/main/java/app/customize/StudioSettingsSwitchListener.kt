package app.customize

import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity

/**
 * The icon-studio kinds of SettingsSwitchListener (0-2). The default kind serves the dock
 * settings and stays out of the build with SettingsSwitchListener.
 */
class StudioSettingsSwitchListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as DecorationConfigSheet
                fragment.global.shuffle_decoration = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
                // The list is redrawn after the shuffle flag changes so its rows reflect the new
                // setting.
                fragment.decorationListAdapter.notifyDataSetChanged()
            }
            1 -> {
                val fragment = target as GlossyConfigFragment
                fragment.glossy.enabled = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
            2 -> {
                val fragment = target as TextureSheetFragment
                fragment.texture.fillColor = checked
                MainActivity.notifyConfigChanged(fragment.requireContext())
            }
        }
    }
}
