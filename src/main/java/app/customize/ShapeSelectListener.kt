/*
 * Reacts to the gradient type spinner on the colour sheet: the selected label decides which colour
 * and slider controls show. The colour and source lists are resized to one entry for Normal, or to
 * two for Linear and Radius. The position is then stored as the type, the change is notified and
 * the preview redrawn, so the items must be in the order the type values expect.
 */
package app.customize

import android.view.View
import android.widget.AdapterView
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.MainActivity

class ShapeSelectListener(
    val items: List<String>,
    val fragment: ColorEditBottomSheet,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long,
    ) {
        // A label outside these three changes no visibility and no lists, but its position is
        // still stored below.
        when (items[i]) {
            "Linear" -> fragment.binding.apply {
                secondColorView.visibility = View.VISIBLE
                secondColorLabel.visibility = View.VISIBLE
                linearLabel.visibility = View.VISIBLE
                linearSlider.visibility = View.VISIBLE
                linearValue.visibility = View.VISIBLE
                radiusLabel.visibility = View.GONE
                radiusSlider.visibility = View.GONE
                radiusValue.visibility = View.GONE

                // Only a single entry is padded, and an empty list stays empty. For example, a
                // one-colour list gains "#FF000000" as its second colour.
                if (fragment.colorInfo.hexCode.isNotEmpty() && fragment.colorInfo.hexCode.size == 1) {
                    fragment.colorInfo.hexCode = mutableListOf(fragment.colorInfo.hexCode[0], "#FF000000")
                }

                // The source list is padded the same way, with FIXED for the added second colour.
                if (fragment.colorInfo.colorSource.isNotEmpty() && fragment.colorInfo.colorSource.size == 1) {
                    fragment.colorInfo.colorSource = mutableListOf(fragment.colorInfo.colorSource[0], ColorInfo.FIXED)
                }
            }

            "Normal" -> fragment.binding.apply {
                secondColorView.visibility = View.GONE
                secondColorLabel.visibility = View.GONE
                linearLabel.visibility = View.GONE
                linearSlider.visibility = View.GONE
                linearValue.visibility = View.GONE
                radiusLabel.visibility = View.GONE
                radiusSlider.visibility = View.GONE
                radiusValue.visibility = View.GONE

                // An empty list gets one default colour and a two-entry list keeps only its first
                // entry; longer lists are left as they are.
                if (fragment.colorInfo.hexCode.isEmpty()) {
                    fragment.colorInfo.hexCode = mutableListOf("#FFFFFFFF")
                } else if (fragment.colorInfo.hexCode.size == 2) {
                    fragment.colorInfo.hexCode = mutableListOf(fragment.colorInfo.hexCode[0])
                }

                if (fragment.colorInfo.colorSource.isEmpty()) {
                    fragment.colorInfo.colorSource = mutableListOf(ColorInfo.FIXED)
                } else if (fragment.colorInfo.colorSource.size == 2) {
                    fragment.colorInfo.colorSource = mutableListOf(fragment.colorInfo.colorSource[0])
                }
            }

            "Radius" -> fragment.binding.apply {
                secondColorView.visibility = View.VISIBLE
                secondColorLabel.visibility = View.VISIBLE
                linearLabel.visibility = View.GONE
                linearSlider.visibility = View.GONE
                linearValue.visibility = View.GONE
                radiusLabel.visibility = View.VISIBLE

                radiusSlider.visibility = View.VISIBLE
                radiusValue.visibility = View.VISIBLE

                // Same padding as Linear, so switching between the two gradient types keeps both
                // colours.
                if (fragment.colorInfo.hexCode.isNotEmpty() && fragment.colorInfo.hexCode.size == 1) {
                    fragment.colorInfo.hexCode = mutableListOf(fragment.colorInfo.hexCode[0], "#FF000000")
                }

                if (fragment.colorInfo.colorSource.isNotEmpty() && fragment.colorInfo.colorSource.size == 1) {
                    fragment.colorInfo.colorSource = mutableListOf(fragment.colorInfo.colorSource[0], ColorInfo.FIXED)
                }
            }
        }

        // The spinner position itself becomes the type value.
        fragment.colorInfo.type = i
        MainActivity.notifyConfigChanged(fragment.requireContext())

        // Runs after the lists are resized, so the preview sees the matching number of colours.
        fragment.updatePreview()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
