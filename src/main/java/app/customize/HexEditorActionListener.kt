/*
 * Handles the Done action on the dialog's hex field. It hides the keyboard, parses the text and
 * applies the color to both the dialog and the picker. Text that is too short, too long or fails
 * to parse turns red.
 */
package app.customize

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView

class HexEditorActionListener(private val owner: ColorSelectDialog, private val picker: ColorPickerView) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only Done is consumed; any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = v.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            val hexEditText = owner.mHexVal
            val typedTxt = hexEditText.text.toString()
            // Lengths 6 to 9 are tried; "#FF0000" (7) is parsed, while "#FFF" (4) turns red at
            // once.
            if (typedTxt.length > 5 && typedTxt.length < 10) {
                try {
                    val colorVal = ColorPickerPreference.convertToColorInt(typedTxt)
                    // This also rewrites the field as eight uppercase digits and restores its text
                    // color.
                    owner.onColorChanged(colorVal)
                    // The picker is updated separately, because onColorChanged does not touch it.
                    picker.setColor(colorVal, true)
                } catch (iae: IllegalArgumentException) {
                    // most likely not a hex string
                    hexEditText.setTextColor(Color.RED)
                }
            } else {
                hexEditText.setTextColor(Color.RED)
            }
            return true
        }
        return false
    }
}
