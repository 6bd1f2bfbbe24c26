package com.galnerel.edit.studio

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.customize.IconEditFragment
import app.launcher.info.AppInfo
import app.wallpaper.util.WallpaperUtils
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import androidx.lifecycle.lifecycleScope
import editor.SaveConfigCoroutine
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import org.robolectric.shadows.ShadowEnvironment

/** Drives Icon Studio the way a user does, and waits for its background work. */
object Studio {
    /** Runs the main looper until cond holds (background work included), at most 10 s. */
    fun settle(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (cond()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Editors opened by earlier tests: Robolectric keeps them, and their background work, alive. */
    private val opened = ArrayList<MainActivity>()
    private var app: Application? = null

    /**
     * Starts each test clean: the editors of earlier tests stop (a save under way ends first), so no
     * late save of theirs lands on this test's packs, and this test gets a storage folder of its own
     * (their file calls after Robolectric's reset can keep the folder of the test before).
     */
    @JvmStatic
    fun clean() {
        if (app === RuntimeEnvironment.getApplication()) return
        app = RuntimeEnvironment.getApplication()
        opened.forEach { it.lifecycleScope.cancel(); it.ioScope.cancel() }
        opened.clear()
        runBlocking { withTimeout(10_000) { SaveConfigCoroutine.configLock.withLock {} } }
        ShadowEnvironment.setExternalStoragePublicDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"))
        WallpaperUtils.externalDirPath = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The saved packs, icon_studio/configs. */
    val configsDir get() = clean().let { File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "icon_studio/configs") }

    /** A pack saved before the test, as the editor saves one. */
    fun savePack(config: IconConfig): File =
        File(configsDir, config.title).apply { mkdirs(); File(this, "configs.json").writeText(Gson().toJson(config)) }

    fun readPack(title: String): IconConfig =
        Gson().fromJson(File(configsDir, "$title/configs.json").readText(), IconConfig::class.java)

    /**
     * Opens the editor on title. The image permission and the folder come from the host
     * (StudioHost); the folder is granted through the editor's own dialog. Waits for the config and
     * the apps, then shows the launcher's app (its icon has detail) in the preview.
     */
    fun openEditor(title: String): MainActivity {
        clean()
        val tree = StudioHost.grant()
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("config", title)).setup().get().also { opened.add(it) }
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog is AlertDialog && dialog.isShowing) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            val request = shadowOf(a).nextStartedActivityForResult.intent
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().setData(tree))
        }
        settle {
            a.editedConfigState.value != null && a.iconConfigState.value.isNotEmpty() &&
                a.binding.contentView.visibility == View.VISIBLE
        }
        a.configFlow.value = a.iconConfigState.value.first { (it as AppInfo).componentName.className == "com.p.launcher.Launcher" }
        settle { a.binding.previewImage.drawable != null }
        return a
    }

    val MainActivity.config get() = editedConfigState.value!!

    fun preview(a: MainActivity): Bitmap = (a.binding.previewImage.drawable as BitmapDrawable).bitmap

    /** Waits until no drawing of the preview is pending (the preview keeps still for 300 ms); returns it. */
    fun quiet(a: MainActivity): Bitmap {
        var last = preview(a)
        var since = System.currentTimeMillis()
        settle {
            val now = preview(a)
            if (!now.sameAs(last)) { last = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 300
        }
        return last
    }

    /** Waits until the preview differs from before; returns the new one. */
    fun previewChanged(a: MainActivity, before: Bitmap): Bitmap {
        settle { !preview(a).sameAs(before) }
        return preview(a)
    }

    /** Shows layer page index (0 Logo, 1 Background, 2 Global) and taps its entry label. */
    fun tapEntry(a: MainActivity, index: Int, label: String): IconEditFragment {
        a.binding.tabLayout.selectTab(a.binding.tabLayout.getTabAt(index))
        idle()
        val page = a.layersFlow.value[index]
        val list = page.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val position = page.items.indexOfFirst { it.label == label }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return page
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> sheet(fm: FragmentManager, tag: String): T = fm.findFragmentByTag(tag) as T

    fun <T : Fragment> sheet(page: IconEditFragment, tag: String): T = sheet(page.childFragmentManager, tag)
}
