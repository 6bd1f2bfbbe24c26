/*
 * Shows the long shadow's settings and writes each change straight into the LongShadow object. The
 * switch also calls MainActivity.notifyConfigChanged. The colour button opens a colour sheet given
 * longShadow.color. The three sliders report back through onValueChanged by type string.
 */
package app.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.LongShadow
import com.welrovan.plauncher.databinding.LongShadowBottomBinding
import editor.ImageSource

/** The logo's long-shadow sheet: enable, colour, angle, length, opacity. longShadow must be set first. */
class LongShadowEditFragment : DimmedBottomSheetFragment(), ImageSource {
    /**
     * Must be set before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var longShadow: LongShadow
    lateinit var binding: LongShadowBottomBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LongShadowBottomBinding.inflate(inflater, container, false)
        binding.enableSwitch.isChecked = longShadow.enabled
        binding.enableSwitch.setOnCheckedChangeListener { _, checked ->
            longShadow.enabled = checked
            MainActivity.notifyConfigChanged(requireContext())
        }
        binding.colorButton.setOnClickListener {
            ColorEditBottomSheet().apply { colorInfo = longShadow.color }
                .show(childFragmentManager, "ColorEditBottomSheetFragment")
        }
        // Slider positions invert onValueChanged's mappings, with fractions truncated: the angle
        // shifts by 180 (-45 gives 135), the length is scaled by 100 (0.35 gives 35), and the
        // opacity is used as is.
        binding.angleSlider.binding.seekbar.progress = longShadow.angle.toInt() + 180
        binding.lengthSlider.binding.seekbar.progress = (longShadow.length * 100).toInt()
        binding.opacitySlider.binding.seekbar.progress = longShadow.opacity.toInt()
        binding.angleSlider.listener = this
        binding.lengthSlider.listener = this
        binding.opacitySlider.listener = this
        return binding.root
    }

    /**
     * Length changes arrive only under "scale", and unknown types are ignored; for example,
     * "angle" with progress 0 sets the angle to -180.
     */
    override fun onValueChanged(type: String, progress: Int) {
        when (type) {
            "angle" -> longShadow.angle = progress - 180f
            "scale" -> longShadow.length = progress / 100f
            "opacity" -> longShadow.opacity = progress.toFloat()
        }
    }
}
