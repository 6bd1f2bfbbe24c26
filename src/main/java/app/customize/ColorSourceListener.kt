/*
 * Keeps the dialog's colorSource[index] and picker visibility in step with the radio group, then
 * notifies. INVISIBLE hides the picker but keeps its space.
 */
package app.customize

import android.view.View
import android.widget.RadioGroup
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.plauncher.R

class ColorSourceListener(private val owner: ColorSelectDialog) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) { with(owner) {
        if (checkedId == R.id.fixed) {
            binding.colorPickerContainer.visibility = View.VISIBLE
            colorInfo.colorSource[index] = ColorInfo.FIXED
        } else if (checkedId == R.id.source) {
            binding.colorPickerContainer.visibility = View.INVISIBLE
            colorInfo.colorSource[index] = ColorInfo.SOURCE
        }

        // Called even for an id that matches neither button.
        onColorChangeListener()
    } }
}
