package app.customize

import android.view.View
import com.galnerel.edit.studio.MainActivity

/** A tap on a shape of the background shape sheet makes it the background's shape. */
class ShapeClickListener(
    private val position: Int,
    private val kind: Int,
    private val fragment: ShapePickerFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.background.shape = fragment.shapes[position].name
        MainActivity.notifyConfigChanged(fragment.requireContext())
    }
}
