/*
 * Saves a pack with a solid background fill, opens the editor on it, and edits the background
 * layer's stroke, shadow and inner shadow through their bottom sheets, checking the edited config
 * and the preview bitmap. The steps must run in this order: each sheet is dismissed and the looper
 * idled before the next entry is tapped. The bitmap taken after the stroke edit is the one the
 * final inner-shadow check compares against.
 */
package com.galnerel.edit.studio

import app.customize.ShadowEditFragment
import app.customize.StrokeEditFragment
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Background stroke, shadow (offset read back with its sign) and inner shadow in the stroke. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StrokeShadowTest {
    @Test
    fun strokeShadowAndInnerShadowEditTheBackground() {
        // The pack is written to disk before openEditor, which loads it by title.
        Studio.savePack(IconConfig("Mine").apply { background.fill = ColorInfo(hexCode = mutableListOf("#FF2196F3")) })
        val a = Studio.openEditor("Mine")
        // before is the baseline bitmap; previewChanged returns the new preview, which becomes the
        // next baseline.
        var before = Studio.preview(a)

        // Index 1 is the Background page; the returned page owns the child fragment manager that
        // holds each sheet.
        val page = Studio.tapEntry(a, 1, "Stroke")
        val stroke: StrokeEditFragment = Studio.sheet(page, "StrokeBottomSheetFragment")
        // Moving this one slider is expected to turn the stroke on and set its width to progress /
        // 100, so 10 gives 0.1.
        stroke.binding.widthSlider.binding.seekbar.progress = 10
        assertTrue(a.config.background.stroke.enabled)
        assertEquals(0.1f, a.config.background.stroke.width, 1e-6f)
        before = Studio.previewChanged(a, before)
        // The sheet is dismissed and the looper idled so it is gone before the next entry is
        // tapped.
        stroke.dismiss(); Studio.idle()

        Studio.tapEntry(a, 1, "Shadow")
        val shadow: ShadowEditFragment = Studio.sheet(page, "ShadowBottomSheetFragment")
        // the sheet shows an offset v as v * 100 + 16: progress 26 is 0.1 down
        shadow.binding.offsetYSlider.binding.seekbar.progress = 26
        assertEquals(0.1f, a.config.background.shadow.offsetY, 1e-6f)
        shadow.dismiss(); Studio.idle()

        Studio.tapEntry(a, 1, "InnerShadow")
        // The shadow and inner shadow sheets share a tag; the first was dismissed, so this lookup
        // finds the new one.
        val inner: ShadowEditFragment = Studio.sheet(page, "ShadowBottomSheetFragment")
        inner.binding.inStrokeSwitch.isChecked = true
        assertTrue(a.config.background.innerShadow.enabled && a.config.background.innerShadow.inStroke)
        // before still holds the preview taken after the stroke edit, so this waits for any
        // difference from that image.
        Studio.previewChanged(a, before)
    }
}
