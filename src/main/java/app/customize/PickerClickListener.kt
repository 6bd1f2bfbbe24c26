/*
 * Click handler for the texture sheet. Kind 0 opens the image picker on the texture folder, and
 * any other kind opens the color dialog on the texture's fill.
 */
package app.customize

import android.view.View
import app.imageselect.ImageSelectFragment

class PickerClickListener(val owner: TextureSheetFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        val b = owner
        when (kind) {
            0 -> ImageSelectFragment().apply {
                this.iconPackFolder = "texture"   // pick texture folder
            }.show(
                b.parentFragmentManager,
                "ImageSelectDialog"
            )
            else -> {
                val fragmentManager = b.parentFragmentManager

                // get current existing  color
                val colorInfo = b.texture.fill

                // call back handler
                val listener = DeferredTask(b, 0)

                // The DeferredTask kind 0 listener repaints fillColorView from the fill's first
                // hex code and reports a config change when the color changes.
                ColorSelectDialog().apply {
                    index = 0
                    this.colorInfo = colorInfo
                    this.onColorChangeListener = listener
                }
                    .show(fragmentManager, "ColorSelectFragment")
            }
        }
    }
}
