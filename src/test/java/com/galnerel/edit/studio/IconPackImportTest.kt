/*
 * Writes an icon-pack zip into the studio folder, then imports it from the Logo sheet's icon-pack
 * chooser. The zip holds an appfilter.xml that maps one component to the drawable red, plus a
 * solid red 48×48 red.png. After the pick the test waits for the config to name the pack. It then
 * checks the unpacked image in app storage and samples the centre of the preview.
 */
package com.galnerel.edit.studio

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.customize.IconPackSelectFragment
import app.customize.LogoEditFragment2
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** An icon-pack zip of the granted folder is imported and applied to the edited config. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconPackImportTest {
    @Test
    fun aPackFromTheFolderBecomesTheLogoSource() {
        val packs = File(StudioHost.studioFolder(), "iconpack").apply { mkdirs() }
        ZipOutputStream(File(packs, "mypack.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("appfilter.xml"))
            // The drawable value red is matched to red.png, the entry written next.
            zip.write("""<resources><item component="ComponentInfo{com.welrovan.plauncher/com.p.launcher.Launcher}" drawable="red"/></resources>""".toByteArray())
            zip.putNextEntry(ZipEntry("red.png"))
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, zip)
        }
        Studio.savePack(IconConfig("Mine"))
        val a = Studio.openEditor("Mine")
        val before = Studio.preview(a)

        val page = Studio.tapEntry(a, 0, "Logo")
        val logo: LogoEditFragment2 = Studio.sheet(page, "LogoDisplayBottomSheetFragment")
        logo.binding.iconPackButton.performClick()
        Studio.idle()
        val chooser: IconPackSelectFragment = Studio.sheet(page, "IconPackSelectFragment")
        val list = chooser.binding.recyclerView
        // The chooser loads its entries asynchronously; two are expected, and the zip's entry is
        // at position 1.
        Studio.settle { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The pack is named after the zip without its .zip extension.
        Studio.settle { a.config.iconPack == "mypack" }
        // Import unpacks the zip into icon_studio/iconpack/<name> under app-specific storage.
        assertTrue(File(a.getExternalFilesDir(null), "icon_studio/iconpack/mypack/red.png").isFile)
        val after = Studio.previewChanged(a, before)
        // The preview's centre pixel must be pure red, the colour of the pack image.
        assertEquals(Color.RED, after.getPixel(after.width / 2, after.height / 2))
    }
}
