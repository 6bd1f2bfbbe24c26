/*
 * Puts an 8×8 yellow stripes.png into the texture subfolder of the studio folder, opens the
 * Texture sheet's image picker and taps the one image listed. The picked file is copied into
 * app-specific storage. A reopened Texture sheet then lists it after the built-in textures, and
 * choosing it stores its file name as the texture type.
 */
package com.galnerel.edit.studio

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.customize.TextureSheetFragment
import app.imageselect.ImageSelectFragment
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** An image of Pictures/icon_studio/texture is picked into the app and used as the texture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickTest {
    /**
     * Measures and lays out a list at 2000×400 so its visible rows get view holders.
     */
    private fun lay(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 400)
    }

    @Test
    fun aPickedImageJoinsTheTextures() {
        File(StudioHost.studioFolder(), "texture").mkdirs()
        File(StudioHost.studioFolder(), "texture/stripes.png").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Studio.savePack(IconConfig("Mine"))
        val a = Studio.openEditor("Mine")

        val page = Studio.tapEntry(a, 2, "Texture")
        var sheet: TextureSheetFragment = Studio.sheet(page, "TextureBottomSheetFragment")
        sheet.binding.selectButton.performClick()
        Studio.idle()
        val picker: ImageSelectFragment = Studio.sheet(page, "ImageSelectDialog")
        // The picker scans the folder asynchronously; stripes.png is its only image.
        Studio.settle { picker.adapter.itemCount == 1 }
        val images = picker.requireView().findViewById<RecyclerView>(com.welrovan.plauncher.R.id.recycler_view)
        lay(images)
        // The click must land on the row's imageView, not on the row itself.
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.welrovan.plauncher.R.id.imageView).performClick()
        Studio.idle()
        assertTrue(File(a.getExternalFilesDir(null), "icon_studio/texture/stripes.png").isFile)

        // the picked image follows the 20 built-in textures
        sheet.dismiss(); Studio.idle()
        Studio.tapEntry(a, 2, "Texture")
        sheet = Studio.sheet(page, "TextureBottomSheetFragment")
        // There are 21 entries: 20 built-ins at positions 0 to 19 and the picked image at 20.
        Studio.settle { sheet.adapter.itemCount == 21 }
        lay(sheet.binding.textureList)
        // Position 20 may lie outside the 400-pixel-tall list, so it is scrolled to and laid out
        // again before its holder is looked up.
        sheet.binding.textureList.scrollToPosition(20)
        lay(sheet.binding.textureList)
        sheet.binding.textureList.findViewHolderForAdapterPosition(20)!!.itemView.performClick()
        // Picked textures are stored by file name with extension, unlike built-ins such as
        // texture05.
        assertEquals("stripes.png", a.config.global.texture.type)
    }
}
