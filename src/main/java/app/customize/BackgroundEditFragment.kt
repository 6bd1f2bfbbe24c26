/*
 * Routes each selected background entry to an editor sheet bound to the matching part of
 * iconConfig.background, so the sheet edits the shared config in place. Every branch dereferences
 * iconConfig with !!, so it must be set before any entry is selected, and unknown labels do
 * nothing.
 */
package app.customize

import com.galnerel.edit.studio.bean.ColorInfo

class BackgroundEditFragment : IconEditFragment(), EntryCallback {

    init {
        // Assigns itself as parentEditFragment at construction time, before any lifecycle callback
        // runs.
        parentEditFragment = this
    }


    override fun onEntrySelected(entry: PackEntry) {
        when(entry.label){
            "Color" -> {
                // A missing fill is first replaced with a default ColorInfo, because the sheet is
                // handed a non-null reference through !!.
                if (iconConfig!!.background.fill == null){
                    iconConfig!!.background.fill = ColorInfo()
                }
                ColorEditBottomSheet().apply {
                    colorInfo = iconConfig!!.background.fill!!
                }.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            "Shape" -> {
                ShapePickerFragment().apply {
                    background = iconConfig!!.background
                }.show(childFragmentManager, "BackgroundShapeBottomSheetFragment")
            }
            "Shadow" ->{
                // Shadow, Stroke and InnerShadow switch their effect on before the sheet opens, so
                // the effect stays enabled even if the sheet is dismissed unchanged.
                iconConfig!!.background.shadow.enabled = true
                val d = ShadowEditFragment().apply {
                    shadow = iconConfig!!.background.shadow
                }
                d.show(childFragmentManager, "ShadowBottomSheetFragment")

            }
            "Stroke" ->{
                iconConfig!!.background.stroke.enabled = true
                val d = StrokeEditFragment().apply {
                    stroke = iconConfig!!.background.stroke
                }
                d.show(childFragmentManager, "StrokeBottomSheetFragment")
            }
            "InnerShadow" ->{
                iconConfig!!.background.innerShadow.enabled = true
                val d = ShadowEditFragment().apply {
                    shadow = iconConfig!!.background.innerShadow
                    hasStroke = true
                }
                d.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
        }
    }
}
