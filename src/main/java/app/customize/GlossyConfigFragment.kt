/*
 * Bottom sheet that shows a Glossy model's settings and wires each control back to it. The glossy
 * field must be assigned before the view is created, because onCreateView reads it to seed every
 * control; later edits flow through the attached listeners.
 */
package app.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galnerel.edit.studio.bean.Glossy
import com.welrovan.plauncher.R
import com.welrovan.plauncher.databinding.LibGlossyConfigBottomContainerBinding

/**
 * Glossy configuration Bottom sheet
 */
class GlossyConfigFragment : DimmedBottomSheetFragment() {
    lateinit var binding: LibGlossyConfigBottomContainerBinding
    lateinit var glossy: Glossy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.lib_glossy_config_bottom_container,
            container,
            false,
            DataBindingUtil.getDefaultComponent(),
        )
        binding.enabledSwitch.apply {
            isChecked = glossy.enabled
            setOnCheckedChangeListener(SettingsSwitchListener(this@GlossyConfigFragment, 1))
        }

        val changeListener = GlossySliderListener(this)

        binding.angleSlider.apply {
            // Progress is offset so angle -180 maps to 0 and angle 180 maps to 360.
            binding.seekbar.progress = glossy.angle.toInt() + 180
            listener = changeListener
        }

        binding.radiusSlider.apply {
            // Radius -1 maps to progress 0, 0 to 100, and 0.5 to 150.
            binding.seekbar.progress = (glossy.radius * 100f + 100f).toInt()
            listener = changeListener
        }

        binding.opacitySlider.apply {
            binding.seekbar.progress = glossy.opacity.toInt()
            listener = changeListener
        }

        binding.targetSwitch.apply {
            // Reflects only bit 0x100 of the target mask, the same bit that CheckChangeListener
            // kind 0 toggles.
            isChecked = (glossy.target and 0x100) > 0
            setOnCheckedChangeListener(CheckChangeListener(this@GlossyConfigFragment, 0))
        }

        return binding.root
    }
}
