/*
 * Saves a pack with a blue fill, opens it in the editor, picks the heart shape from the Shape
 * sheet of page 1 and then moves the size slider. Each step is checked in the config and against
 * the earlier preview, and each previewChanged result becomes the baseline for the next
 * comparison.
 */
package com.galnerel.edit.studio

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.customize.ShapePickerFragment
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The background shape is chosen from the named shapes and placed by the sliders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundShapeTest {
    @Test
    fun aTappedShapeBecomesTheBackground() {
        Studio.savePack(IconConfig("Mine").apply { background.fill = ColorInfo(hexCode = mutableListOf("#FF2196F3")) })
        val a = Studio.openEditor("Mine")
        var before = Studio.preview(a)

        val page = Studio.tapEntry(a, 1, "Shape")
        val sheet: ShapePickerFragment = Studio.sheet(page, "BackgroundShapeBottomSheetFragment")
        val list: RecyclerView = sheet.binding.shapeList
        // An exact 2000×600 measure and layout make the RecyclerView bind rows; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 600)
        // If no shape is named heart, indexOfFirst gives -1 and the !! below fails.
        val heart = sheet.shapes.indexOfFirst { it.name == "heart" }
        list.scrollToPosition(heart)
        // A second layout after scrollToPosition binds the row at the new position.
        list.layout(0, 0, 2000, 600)
        list.findViewHolderForAdapterPosition(heart)!!.itemView.performClick()
        assertEquals("heart", a.config.background.shape)
        before = Studio.previewChanged(a, before)

        // Progress 60 gives size 0.6, that is progress / 100.
        sheet.binding.sizeView.binding.seekbar.progress = 60
        assertEquals(0.6f, a.config.background.size, 1e-6f)
        Studio.previewChanged(a, before)
    }
}
