/*
 * Bottom sheet that edits a Stroke. It loads the stroke's values into an enable switch and two
 * sliders, opens the fill color editor through DispatchClickListener kind 3, and gives both
 * sliders one shared CallbackAdapter.
 */
package app.customize

import app.callbacks.CallbackAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrovan.plauncher.databinding.StrokeBottomBinding
import com.galnerel.edit.studio.bean.Stroke

class StrokeEditFragment : DimmedBottomSheetFragment() {
    /**
     * stroke must be assigned before the sheet creates its view, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stroke: Stroke
    lateinit var binding: StrokeBottomBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = StrokeBottomBinding.inflate(inflater, container, false)
        // state
        binding.enableSwitch.isChecked = stroke.enabled
        binding.enableSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 2))

        // opens the fill color editor
        binding.colorButton.setOnClickListener(DispatchClickListener(this, 3))

        val callback = CallbackAdapter(this, 3)

        // Width is multiplied by 100 and truncated, so 0.035 becomes 3. Opacity is the fill's
        // value, truncated.
        binding.widthSlider.binding.seekbar.progress = (stroke.width * 100).toInt()
        binding.opacitySlider.binding.seekbar.progress = stroke.fill.opacity.toInt()

        // Set after the progress writes, as in the shadow sheet.
        binding.widthSlider.listener = callback
        binding.opacitySlider.listener = callback

        return binding.root
    }


}
