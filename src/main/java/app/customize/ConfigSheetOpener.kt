/*
 * Opens the bottom sheet for a selected pack entry, chosen by its label, to edit one part of
 * iconConfig.global. The sheet is given that same object, not a copy. Texture and Glossy are set
 * to enabled before their sheet opens. Decoration makes sure the decoration list has at least one
 * item, then opens on the first one. A label with no matching branch does nothing.
 */
package app.customize

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

class ConfigSheetOpener : IconEditFragment(), EntryCallback {
    init {
        this.parentEditFragment = this
    }

    override fun onEntrySelected(entry: PackEntry) {
        when (entry.label) {
            "Texture" -> {
                iconConfig!!.global.texture.enabled = true
                val opt = iconConfig!!.global.texture
                val bottomSheet = TextureSheetFragment()
                bottomSheet.texture = opt
                bottomSheet.show(childFragmentManager, "TextureBottomSheetFragment")
            }

            "Glossy" -> {
                iconConfig!!.global.glossy.enabled = true
                val opt = iconConfig!!.global.glossy
                val bottomSheet = GlossyConfigFragment()
                bottomSheet.glossy = opt
                bottomSheet.show(childFragmentManager, "GlossyBottomSheetFragment")
            }

            "Decoration" -> {
                val opt = iconConfig!!.global
                val decoArray = iconConfig!!.global.decorations
                // This needs the fragment to be hosted in MainActivity and dataSource to already
                // hold a value. Otherwise the cast or the !! throws.
                val iconPackManager = (context as MainActivity).dataSource.value!!
                val bottomSheet = DecorationConfigSheet()
                bottomSheet.decorations = decoArray
                bottomSheet.global = opt
                // A default Decoration is added to an empty list so that decoArray[0] below always
                // exists.
                if (decoArray.isEmpty()) {
                    decoArray.add(Decoration())
                }
                bottomSheet.decoration = decoArray[0]
                bottomSheet.iconPackManager = iconPackManager
                bottomSheet.show(childFragmentManager, "GlossyBottomSheetFragment")
            }
        }
    }
}
