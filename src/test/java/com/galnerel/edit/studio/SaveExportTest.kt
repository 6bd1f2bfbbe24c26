/*
 * Opens the Classic preset, which needs a new pack, and exports it under the name Exported typed
 * into the export dialog. The test checks the files written to the pack folder and saves a glossy
 * angle change into that pack. It then presses the save button to reload the config from it,
 * waiting with Studio.settle for each result to appear.
 */
package com.galnerel.edit.studio

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.customize.GlossyConfigFragment
import com.galnerel.edit.studio.Studio.config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A preset is exported as a pack of its own, edits are saved into it, refresh reloads it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveExportTest {
    @Test
    fun exportSaveAndRefresh() {
        val a = Studio.openEditor("Classic")
        assertTrue(a.needsNewIconPack)

        a.binding.exportButton.performClick()
        Studio.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val name = findEdit(dialog.window!!.decorView)!!
        name.setText("Exported")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val pack = File(Studio.configsDir, "Exported")
        // Export is done once the flag is cleared and preview.png exists.
        Studio.settle { !a.needsNewIconPack && File(pack, "preview.png").isFile }
        assertEquals("Exported", a.pendingTitle)
        assertEquals("Exported", Studio.readPack("Exported").title)
        // The exported pack keeps the preset's settings, here its background shape.
        assertEquals("ios_roundsq", Studio.readPack("Exported").background.shape)
        assertNotNull(BitmapFactory.decodeFile(File(pack, "preview.png").path))
        assertTrue(File(pack, "appfilter.xml").isFile)
        // Icon files are named after the component: package and class joined by an underscore,
        // dots turned into underscores, all in lower case.
        assertTrue(File(pack, "icons/com_welrovan_plauncher_com_galnerel_edit_studio_homeactivity.png").isFile)

        // an edit is saved into the pack
        Thread.sleep(150)
        val page = Studio.tapEntry(a, 2, "Glossy")
        val glossy: GlossyConfigFragment = Studio.sheet(page, "GlossyBottomSheetFragment")
        Thread.sleep(150)
        // Progress 270 stores glossy angle 90 and turns glossy on.
        glossy.binding.angleSlider.binding.seekbar.progress = 270
        // A read that throws counts as not yet saved.
        Studio.settle { runCatching { Studio.readPack("Exported").global.glossy.angle == 90f }.getOrDefault(false) }
        assertTrue(Studio.readPack("Exported").global.glossy.enabled)

        // refresh reloads the saved pack
        glossy.dismiss(); Studio.idle()
        a.binding.saveButton.performClick()
        // The reload is done once the content view is visible again.
        Studio.settle { a.binding.contentView.visibility == android.view.View.VISIBLE }
        assertEquals(90f, a.config.global.glossy.angle, 0f)
        assertFalse(a.needsNewIconPack)
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none.
     */
    private fun findEdit(v: android.view.View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}
