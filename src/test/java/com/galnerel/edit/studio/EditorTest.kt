/*
 * Opens the editor on a saved pack and checks what it loads. That means the config title, an app
 * list that holds this app's own HomeActivity, and three pages in the order Logo, Background and
 * Global that share one config instance. It then switches tabs and presses the zoom button.
 */
package com.galnerel.edit.studio

import android.content.ComponentName
import app.customize.BackgroundEditFragment
import app.customize.ConfigSheetOpener
import app.customize.LogoEditFragment
import app.launcher.info.AppInfo
import com.galnerel.edit.studio.Studio.config
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The editor loads the config and the apps, shows the Logo / Background / Global pages, zooms. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    @Test
    fun opensAConfigWithItsAppsPagesAndZoom() {
        Studio.savePack(IconConfig("Mine"))
        val a = Studio.openEditor("Mine")

        assertEquals("Mine", a.config.title)
        assertTrue(a.iconConfigState.value.any { (it as AppInfo).componentName == ComponentName(a, HomeActivity::class.java) })
        val pages = a.layersFlow.value
        assertTrue(pages[0] is LogoEditFragment && pages[1] is BackgroundEditFragment && pages[2] is ConfigSheetOpener)
        // assertSame means every page edits the same object, so a change made on one page is seen
        // by the others.
        pages.forEach { assertSame(a.config, it.iconConfig) }

        // Selecting tab 2 must move the pager to page 2.
        a.binding.tabLayout.selectTab(a.binding.tabLayout.getTabAt(2))
        assertEquals(2, a.binding.viewPager.currentItem)

        a.binding.backButton.performClick()
        // After one press the zoom label reads 110%.
        assertEquals("110%", a.binding.scaleText.text.toString())
    }
}
