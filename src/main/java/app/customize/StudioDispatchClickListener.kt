package app.customize

import android.content.Intent
import android.view.View
import app.panel.PanelCallback
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity

/**
 * The icon-studio kinds of DispatchClickListener (0-3, 14 and the default). DispatchClickListener
 * also serves thirteen screens of other programs (launcher, widgets, wallpapers) and stays out
 * of the build until those exist; the studio's callers use this class.
 */
class StudioDispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val b = target
        when (kind) {
            0 -> {
                val sheet = b as ColorEditBottomSheet
                val fragmentManager = sheet.parentFragmentManager
                val colorInfo = sheet.colorInfo
                val listener = CacheFactory(sheet, 0)
                ColorSelectDialog().apply {
                    // Index 1 here; the decoration and texture fill pickers use 0.
                    index = 1
                    this.colorInfo = colorInfo
                    onColorChangeListener = listener
                }.show(fragmentManager, "ColorSelectFragment")
            }
            1 -> {
                val decorationSheet = b as DecorationConfigSheet
                val fragmentManager = decorationSheet.parentFragmentManager
                val colorInfo = decorationSheet.decoration.fill
                val listener = CacheFactory(decorationSheet, 1)
                ColorSelectDialog().apply {
                    index = 0
                    this.colorInfo = colorInfo
                    this.onColorChangeListener = listener
                }.show(fragmentManager, "ColorSelectFragment")
            }
            2 -> {
                val fragment = b as LogoEditFragment2
                val fragmentManager = fragment.parentFragmentManager
                val listener = PanelCallback(fragment, 2)
                val iconPackSelectFragment = IconPackSelectFragment()
                iconPackSelectFragment.extraPanel = listener
                iconPackSelectFragment.show(fragmentManager, "IconPackSelectFragment")
            }
            3 -> {
                val strokeFragment = b as StrokeEditFragment
                // The child manager makes the color sheet a child of the stroke sheet, so it is
                // destroyed with it.
                val childFragmentManager = strokeFragment.childFragmentManager
                val colorInfo = strokeFragment.stroke.fill
                ColorEditBottomSheet().apply {
                    this.colorInfo = colorInfo
                }.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            14 -> {
                val intent = Intent("apply_icon_pack")
                // setPackage limits the broadcast to receivers inside this app's own package.
                intent.setPackage((b as HomeActivity).application.packageName)
                b.sendBroadcast(intent)
            }
            else -> {
                (b as MainActivity).refreshIcons(true)
            }
        }
    }
}
