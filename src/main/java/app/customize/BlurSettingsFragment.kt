/*
 * Sets up a bottom sheet that edits a Blur object: onCreateView copies the blur's values onto a
 * toggle and four sliders, then attaches change listeners. The blur property must be assigned
 * before the view is created. Each slider shows its value shifted or scaled into a non-negative
 * progress number.
 */
package app.customize

import app.animation.ActionDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrovan.plauncher.databinding.BlurBottomContainerBinding
import com.galnerel.edit.studio.bean.Blur

class BlurSettingsFragment() : DimmedBottomSheetFragment() {
    /**
     * Must be assigned before onCreateView runs, since reading an unset lateinit property throws.
     */
    lateinit var blur: Blur
    lateinit var binding: BlurBottomContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BlurBottomContainerBinding.inflate(inflater, container, false)
        binding.toggle.isChecked = blur.enabled
        binding.toggle.setOnCheckedChangeListener(
            CheckedChangeHandler(
                this,
                1
            )
        )
        // One listener instance is shared by all four sliders.
        val sliderListener = ActionDispatcher(this, 3)
        // Shifts the angle by 180 so negative angles map to non-negative progress, e.g. -180
        // becomes 0 and 90 becomes 270.
        binding.angle.binding.seekbar.progress = (blur.angle + 180).toInt()
        val offsetBase = 50f
        // Offsets are shifted by 50, so an offset of -50 shows as progress 0 and 0 shows as 50.
        binding.offsetX.binding.seekbar.progress = (blur.offsetX + offsetBase).toInt()
        binding.offsetY.binding.seekbar.progress = (blur.offsetY + offsetBase).toInt()
        // Size is scaled by 100 and truncated, so 0.456 becomes progress 45.
        binding.size.binding.seekbar.progress = (blur.size * 100).toInt()
        binding.size.listener = sliderListener
        binding.angle.listener = sliderListener
        binding.offsetX.listener = sliderListener
        binding.offsetY.listener = sliderListener
        return binding.root
    }
}
