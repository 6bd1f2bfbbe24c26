/*
 * Bottom sheet that edits a Shadow. shadow and hasStroke must be set before the view is created,
 * because onCreateView reads both. It copies the shadow's values into its switches and four
 * sliders, then gives each control a listener, and all four sliders share one MultiRoleHandler.
 */
package app.customize

import app.animation.MultiRoleHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrovan.plauncher.databinding.ShadowBottomBinding
import com.galnerel.edit.studio.bean.Shadow

class ShadowEditFragment : DimmedBottomSheetFragment() {
    lateinit var shadow: Shadow
    lateinit var binding: ShadowBottomBinding
    var hasStroke = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ShadowBottomBinding.inflate(inflater, container, false)

        // state
        binding.enableSwitch.isChecked = shadow.enabled
        binding.enableSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 1))

        // The in-stroke row appears, and gets a listener, only when hasStroke was true.
        if (hasStroke) {
            binding.inStrokeRow.visibility = View.VISIBLE
            binding.inStrokeSwitch.isChecked = shadow.inStroke
            binding.inStrokeSwitch.setOnCheckedChangeListener(CheckedChangeHandler2(this, 2))
        } else {
            binding.inStrokeRow.visibility = View.GONE
        }

        binding.actionButton.setOnClickListener(ActionClickListener(this, 0))

        val dispatch = MultiRoleHandler(this, 2)

        // Offsets map to progress as offset times 100 plus 16, truncated, so 0.25 gives 41 and 0
        // gives 16.
        binding.offsetXSlider.binding.seekbar.progress = (shadow.offsetX * 100 + 16).toInt()
        binding.offsetYSlider.binding.seekbar.progress = (shadow.offsetY * 100 + 16).toInt()
        binding.opacitySlider.binding.seekbar.progress = shadow.opacity.toInt()
        binding.radiusSlider.binding.seekbar.progress = shadow.radius.toInt()

        binding.radiusSlider.listener = dispatch
        binding.offsetXSlider.listener = dispatch
        binding.offsetYSlider.listener = dispatch
        // Listeners are attached only after the initial progress values are written.
        binding.opacitySlider.listener = dispatch

        return binding.root
    }


}
