/*
 * Exercises the sheets of page 2 in turn on one open editor: glossy opacity, texture choice and
 * the decoration list. Each sheet is dismissed and the looper idled before the next entry is
 * tapped. Each visible edit is checked in the config and then against the previous preview. The
 * decoration part starts from the one decoration the new config holds, then adds, picks a preset
 * for, reorders and deletes entries in that list.
 */
package com.galnerel.edit.studio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customize.DecorationConfigSheet
import app.customize.GlossyConfigFragment
import app.customize.ItemMoveCallback
import app.customize.TextureSheetFragment
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Glossy, texture and decorations (add, select, delete, drag). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlobalTest {
    /**
     * Measures and lays out a list at 2000×200 so its rows get view holders; it is called again
     * after any change that may rebind rows.
     */
    private fun lay(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 200)
    }

    @Test
    fun glossyTextureAndDecorations() {
        Studio.savePack(IconConfig("Mine").apply { background.fill = ColorInfo(hexCode = mutableListOf("#FF2196F3")) })
        val a = Studio.openEditor("Mine")
        var before = Studio.preview(a)

        val page = Studio.tapEntry(a, 2, "Glossy")
        val glossy: GlossyConfigFragment = Studio.sheet(page, "GlossyBottomSheetFragment")
        // Moving the opacity slider also turns glossy on; progress 200 is stored unchanged as
        // opacity 200.
        glossy.binding.opacitySlider.binding.seekbar.progress = 200
        assertTrue(a.config.global.glossy.enabled)
        assertEquals(200f, a.config.global.glossy.opacity, 0f)
        before = Studio.previewChanged(a, before)
        glossy.dismiss(); Studio.idle()

        Studio.tapEntry(a, 2, "Texture")
        val texture: TextureSheetFragment = Studio.sheet(page, "TextureBottomSheetFragment")
        lay(texture.binding.textureList)
        // Adapter position 4 is texture05, because positions count from zero and texture names
        // from one.
        texture.binding.textureList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("texture05", a.config.global.texture.type)
        before = Studio.previewChanged(a, before)
        texture.dismiss(); Studio.idle()

        Studio.tapEntry(a, 2, "Decoration")
        // The decoration sheet is looked up under the GlossyBottomSheetFragment tag.
        val sheet: DecorationConfigSheet = Studio.sheet(page, "GlossyBottomSheetFragment")
        // This is the config's own list, so the later checks see the sheet's edits on it.
        val decorations = a.config.global.decorations
        assertEquals(1, decorations.size)
        // add: the last row is the add button
        lay(sheet.binding.decorationRv)
        sheet.binding.decorationRv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.welrovan.plauncher.R.id.add_button).performClick()
        assertEquals(2, decorations.size)
        // select a preset image for the new (selected) decoration
        before = Studio.quiet(a)
        lay(sheet.binding.decorationPresetRv)
        // Preset position 2 names the selected decoration decoration03.
        sheet.binding.decorationPresetRv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("decoration03", decorations[1].name)
        before = Studio.previewChanged(a, before)
        // drag the second before the first
        lay(sheet.binding.decorationRv)
        val rv = sheet.binding.decorationRv
        // onMove is called directly in place of a touch drag; moving row 1 onto row 0 reorders the
        // config list.
        ItemMoveCallback(sheet.decorationListAdapter, decorations, sheet)
            .onMove(rv, rv.findViewHolderForAdapterPosition(1)!!, rv.findViewHolderForAdapterPosition(0)!!)
        assertEquals("decoration03", decorations[0].name)
        // select the first and delete it
        lay(rv)
        // Tapping a row's image selects that decoration; the rows are laid out again because the
        // move and the selection rebind them.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.welrovan.plauncher.R.id.image).performClick()
        lay(rv)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.welrovan.plauncher.R.id.delete_button).performClick()
        assertEquals(listOf("decoration01"), decorations.map { it.name })
    }
}
