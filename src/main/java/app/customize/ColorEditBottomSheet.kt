/*
 * Edits one ColorInfo in a bottom sheet. onCreateView inflates the layout, copies the info's type,
 * angle, start points, radius and offsets into a spinner and six sliders, attaches listeners, then
 * draws the preview. colorInfo must be assigned before the view is created, and binding exists
 * only after onCreateView, so updatePreview cannot run earlier. Each listener object gets the
 * sheet itself as its first argument.
 */
package app.customize

import app.animation.ActionDispatcher
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.welrovan.plauncher.databinding.LibColorEditBottomContainerBinding
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.plauncher.R

class ColorEditBottomSheet : DimmedBottomSheetFragment() {
    lateinit var binding: LibColorEditBottomContainerBinding
    /**
     * Read by onCreateView and updatePreview, so it must be set before the sheet is shown.
     */
    lateinit var colorInfo: ColorInfo

    /**
     * Shows at most two swatches, from the first two hex codes. With no codes, the first swatch
     * is white and the second is hidden. A malformed code makes Color.parseColor throw
     * IllegalArgumentException.
     */
    fun updatePreview() {
        if (colorInfo.hexCode.isEmpty()) {
            binding.firstColorView.setBackgroundColor(Color.WHITE)
            binding.secondColorView.visibility = View.GONE
        } else if (colorInfo.hexCode.size == 1) {
            binding.firstColorView.setBackgroundColor(Color.parseColor(colorInfo.hexCode[0]))
            binding.secondColorView.visibility = View.GONE
        } else {
            binding.firstColorView.setBackgroundColor(Color.parseColor(colorInfo.hexCode[0]))
            binding.secondColorView.setBackgroundColor(Color.parseColor(colorInfo.hexCode[1]))
            binding.secondColorView.visibility = View.VISIBLE
        }

        // These listeners are replaced on every call.
        binding.firstColorView.setOnClickListener(app.animation.ViewClickListener(this, 1))
        binding.secondColorView.setOnClickListener(DispatchClickListener(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = layoutInflater.inflate(R.layout.lib_color_edit_bottom_container, container, false)
        binding = LibColorEditBottomContainerBinding.bind(root)

        val shapeSelectHandler = arrayOf("Normal", "Linear", "Radius").asList()

        val adapter = ArrayAdapter(requireContext(), R.layout.color_spinner_item, shapeSelectHandler)
        binding.typeSpinner.adapter = adapter
        binding.typeSpinner.onItemSelectedListener = ShapeSelectListener(shapeSelectHandler, this)
        // colorInfo.type is used directly as a position among the three labels above, so it is
        // expected to be 0, 1 or 2.
        binding.typeSpinner.setSelection(colorInfo.type)

        val handler = ActionDispatcher(this, 2)
        // The angle is shifted by 180 to fit the slider; an angle of -90 gives 90, and 0 gives
        // 180.
        binding.angleSlider.binding.seekbar.progress = (colorInfo.angle.toInt() + 180)
        if (colorInfo.startPoints.size == 2) {
            // Fractions are scaled by 100 and shifted by 50, and toInt truncates; 0.25 gives 75,
            // and -0.5 gives 0.
            binding.startXSlider.binding.seekbar.progress = (colorInfo.startPoints[0] * 100 + 50).toInt()
            binding.startYSlider.binding.seekbar.progress =  (colorInfo.startPoints[1] * 100 + 50).toInt()
        } else {
            // Without exactly two start points, these defaults map back to 0.0 for x and 0.5 for
            // y.
            binding.startXSlider.binding.seekbar.progress = 50
            binding.startYSlider.binding.seekbar.progress = 100
        }
        binding.radiusSlider.binding.seekbar.progress = colorInfo.radius.toInt()
        binding.offsetXSlider.binding.seekbar.progress = (colorInfo.offsetX * 100 + 50).toInt()
        binding.offsetYSlider.binding.seekbar.progress =  (colorInfo.offsetY * 100 + 50).toInt()

        // One dispatcher serves all six sliders. It is attached only after the initial progress
        // values are written.
        binding.angleSlider.listener = handler
        binding.startXSlider.listener = handler
        binding.startYSlider.listener = handler
        binding.radiusSlider.listener = handler
        binding.offsetXSlider.listener = handler
        binding.offsetYSlider.listener = handler

        updatePreview()

        return root
    }

    val sheetTag = "ColorEditBottomSheet"
}
