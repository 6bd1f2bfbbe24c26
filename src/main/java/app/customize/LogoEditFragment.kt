/*
 * Maps each selected logo entry to a bottom sheet or dialog bound to the matching part of
 * iconConfig.logo, so the sheet edits the shared config in place. LongShadow, Shadow, Stroke and
 * InnerShadow enable their effect before the sheet opens, while Blur leaves its enabled flag
 * untouched here. Unknown labels do nothing.
 */
package app.customize

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.bean.ColorInfo

class LogoEditFragment : IconEditFragment(), EntryCallback {

    init {
        parentEditFragment = this
    }

    override fun onEntrySelected(entry: PackEntry) {
        when(entry.label){
            "Blur" -> {
                val d = BlurSettingsFragment().apply {
                    blur = iconConfig!!.logo.blur
                }
                d.show(childFragmentManager, "BlurBottomSheetFragment")
            }
            "LongShadow" ->{
                iconConfig!!.logo.longShadow.enabled = true
                val d = LongShadowEditFragment().apply {
                    longShadow = iconConfig!!.logo.longShadow
                }
                d.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
            "第三方前景图"->{
                // Seven mode names are shown, and OptionClickListener mode 0 receives this
                // fragment plus an int array pairing each name position with the same value, 0
                // through 6.
                val names = arrayOf("只有描边",
                    "轮廓提取前景图",
                    "原图灰阶图上色",
                    "Sobel白色背景线条","Sobel提取描边",
                    "第三方图标延伸裁剪",
                    "第三方图标延伸裁剪，不取前景图")
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Select Logo Mode")
                    .setItems(names, OptionClickListener(0, this,
                        intArrayOf(0,1,2,3,4,5,6)))
                    .show()
            }
            "Shadow" ->{
                iconConfig!!.logo.shadow.enabled = true
                val d = ShadowEditFragment().apply {
                    shadow = iconConfig!!.logo.shadow
                }
                d.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
            "Stroke" ->{
                iconConfig!!.logo.stroke.enabled = true
                val d = StrokeEditFragment().apply {
                    stroke = iconConfig!!.logo.stroke
                }
                d.show(childFragmentManager, "StrokeBottomSheetFragment")
            }
            "InnerShadow" ->{
                iconConfig!!.logo.innerShadow.enabled = true
                val d = ShadowEditFragment().apply {
                    // Unlike the background's InnerShadow branch, hasStroke is not set here.
                    shadow = iconConfig!!.logo.innerShadow
                }
                d.show(childFragmentManager, "ShadowBottomSheetFragment")

            }
            "Color" -> {
                // Only the first color is edited, so an empty list gets one default ColorInfo to
                // make index 0 exist.
                if (iconConfig!!.logo.colors.isEmpty()) {
                    iconConfig!!.logo.colors.add(ColorInfo())
                }
                ColorEditBottomSheet().apply {
                    colorInfo = iconConfig!!.logo.colors[0]
                }.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            "Logo" -> {
                // Passes the whole logo object rather than a single effect.
                val d = LogoEditFragment2().apply {
                    logo = iconConfig!!.logo
                }
                d.show(childFragmentManager, "LogoDisplayBottomSheetFragment")
            }
        }
    }
}
