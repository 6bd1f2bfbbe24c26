/*
 * Saves a pack whose logo is offset by 0.1, then edits the logo from page 0. It chooses a mode in
 * a list dialog, sets rotation and horizontal offset on the placement sheet, and turns on blur on
 * the blur sheet. Each step checks the config and compares the preview with the one before.
 */
package com.galnerel.edit.studio

import androidx.appcompat.app.AlertDialog
import app.customize.BlurSettingsFragment
import app.customize.LogoEditFragment2
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Logo mode, placement and blur, each followed by the preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoTest {
    @Test
    fun modePlacementAndBlurEditTheLogo() {
        Studio.savePack(IconConfig("Mine").apply { logo.offset.dx = 0.1f })
        val a = Studio.openEditor("Mine")
        var before = Studio.preview(a)

        Studio.tapEntry(a, 0, "第三方前景图")
        val modes = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Item 2 of the dialog list sets logo mode 2; idle lets the choice be applied.
        modes.performItemClick(modes.getChildAt(2), 2, 2)
        Studio.idle()
        assertEquals(2, a.config.logo.mode)
        before = Studio.previewChanged(a, before)

        val logoPage = Studio.tapEntry(a, 0, "Logo")
        val placement: LogoEditFragment2 = Studio.sheet(logoPage, "LogoDisplayBottomSheetFragment")
        // the offset shows on its 0..100 bar (not clamped to the type's default max of 32)
        assertEquals(60, placement.binding.offsetXItem.binding.seekbar.progress)
        // Progress 270 is expected to store rotation 90.
        placement.binding.rotationItem.binding.seekbar.progress = 270
        // By the same mapping, progress 75 gives dx = (75 − 50) / 100 = 0.25.
        placement.binding.offsetXItem.binding.seekbar.progress = 75
        assertEquals(90f, a.config.logo.rotation, 0f)
        assertEquals(0.25f, a.config.logo.offset.dx, 1e-6f)
        before = Studio.previewChanged(a, before)

        Studio.tapEntry(a, 0, "Blur")
        val blur: BlurSettingsFragment = Studio.sheet(logoPage, "BlurBottomSheetFragment")
        blur.binding.toggle.isChecked = true
        // Progress 150 becomes blur size 1.5, that is progress / 100.
        blur.binding.size.binding.seekbar.progress = 150
        assertTrue(a.config.logo.blur.enabled)
        assertEquals(1.5f, a.config.logo.blur.size, 1e-6f)
        Studio.previewChanged(a, before)
    }
}
