/*
 * Starts the home screen with one saved pack and waits until its list shows three rows, the saved
 * pack being the last. A tap on that row starts MainActivity with the pack's title as the config
 * extra, and the add button starts it with an empty one. A long press on the first row shows no
 * delete dialog. A long press on the saved row followed by a confirm removes its file.
 */
package com.galnerel.edit.studio

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galnerel.edit.studio.bean.IconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start lists the preset and saved packs; a tap opens one, a long press deletes a saved one. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun listsOpensAndDeletesPacks() {
        val saved = Studio.savePack(IconConfig("Mine"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.binding.recyclerView
        // The rows arrive asynchronously, so the test waits for the count before laying out.
        Studio.settle { list.adapter!!.itemCount == 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView }

        row(2).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("Mine", opened.getStringExtra("config"))

        home.binding.addButton.performClick()
        // The add button passes an empty config extra rather than a title.
        assertEquals("", shadowOf(home).nextStartedActivity.getStringExtra("config"))

        row(0).performLongClick()
        // The ?. lets this pass even when no dialog was ever shown.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        row(2).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the file returned by savePack no longer exists.
        Studio.settle { !saved.exists() }
    }
}
