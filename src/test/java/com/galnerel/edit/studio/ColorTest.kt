/*
 * Drives the Color sheet of page 1. Switching the fill type spinner to 1 turns a one-colour fill
 * into a two-colour one, and the second colour is then edited through the hex field of the colour
 * picker. A malformed hex is refused, while a full ARGB value is stored. The final preview is
 * compared with the one taken before any edit.
 */
package com.galnerel.edit.studio

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.customize.ColorEditBottomSheet
import app.customize.ColorSelectDialog
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A colour fill becomes a linear gradient whose second colour is typed in the single-colour picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorTest {
    @Test
    fun linearFillWithAPickedSecondColour() {
        Studio.savePack(IconConfig("Mine").apply { background.fill = ColorInfo(hexCode = mutableListOf("#FF2196F3")) })
        val a = Studio.openEditor("Mine")
        val before = Studio.preview(a)

        val page = Studio.tapEntry(a, 1, "Color")
        val sheet: ColorEditBottomSheet = Studio.sheet(page, "ColorEditBottomSheetFragment")
        // Spinner position 1 is fill type 1; idle lets the selection listener run.
        sheet.binding.typeSpinner.setSelection(1)
        Studio.idle()
        val fill = a.config.background.fill!!
        assertEquals(1, fill.type)
        // The existing colour stays first and opaque black is appended as the second.
        assertEquals(listOf("#FF2196F3", "#FF000000"), fill.hexCode)

        sheet.binding.secondColorView.performClick()
        Studio.idle()
        val picker: ColorSelectDialog = Studio.sheet(page, "ColorSelectFragment")
        val hex = picker.binding.colorPickerContainer.findViewById<EditText>(R.id.hex_val)
        // too short for a colour: refused, shown in red
        hex.setText("#F00")
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Case is ignored here; the stored colour is still the black added by the type switch.
        assertEquals("#ff000000", fill.hexCode[1].lowercase())
        assertEquals(android.graphics.Color.RED, hex.currentTextColor)
        hex.setText("#FFFF0000")
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // This is compared without lower-casing, so the picker stores the accepted value in lower
        // case.
        assertEquals("#ffff0000", fill.hexCode[1])
        Studio.previewChanged(a, before)
    }
}
