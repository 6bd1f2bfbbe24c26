/*
 * Opens the icon preview sheet from the editor with a pack whose fill is opaque green. It waits
 * until the sheet has a cell per loaded app and until the first cell's bitmap is drawn, then taps
 * that cell. The tap must make the first listed app the editor's current item.
 */
package com.galnerel.edit.studio

import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.iconpreview.IconPreviewFragment
import app.launcher.info.AppInfo
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The installed apps are shown drawn with the config; a tap shows one in the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconPreviewTest {
    @Test
    fun appsAreDrawnWithTheConfig() {
        Studio.savePack(IconConfig("Mine").apply { background.fill = ColorInfo(hexCode = mutableListOf("#FF00FF00")) })
        val a = Studio.openEditor("Mine")

        a.binding.iconsButton.performClick()
        Studio.idle()
        val sheet: IconPreviewFragment = Studio.sheet(a.supportFragmentManager, "IconPreviewFragment")
        val list = sheet.binding.recyclerView
        // Cells appear asynchronously; one cell per entry of the editor's app list is expected.
        Studio.settle { sheet.adapter.itemCount == a.iconConfigState.value.size }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        val cell = list.findViewHolderForAdapterPosition(0)!!.itemView
        val icon = cell.findViewById<android.widget.ImageView>(R.id.icon)
        // The test waits first for a bitmap to be cached and then for the view to show it.
        Studio.settle { sheet.bitmapCache.size >= 1 }
        // The pixel at x=4, mid-height, must carry the green fill 0xFF00FF00; a missing or
        // non-bitmap drawable counts as not ready.
        Studio.settle { (icon.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(4, it.height / 2) == 0xFF00FF00.toInt() } == true }

        cell.performClick()
        Studio.idle()
        // assertSame means the editor holds the tapped list item itself.
        assertSame(sheet.adapter.currentList[0], a.configFlow.value)
        assertEquals(true, (a.configFlow.value as AppInfo).componentName != null)
    }
}
