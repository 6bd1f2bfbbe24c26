/*
 * Creates the export directory with its parents, then passes it and the name held in nameRef to
 * MainActivity.exportIconPack; any exception is posted to the UI thread as a UiTask carrying it.
 */
package app.jalrovik

import app.task.UiTask
import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlin.jvm.internal.Ref

internal class CopyPackCoroutine(
    private val dir: File, private val activity: MainActivity, private val uiActivity: MainActivity,
    private val nameRef: Ref.ObjectRef<String>, private val target: File,
) {
    suspend fun copyPack() {
        try {
            dir.mkdirs()
            MainActivity.exportIconPack(activity, uiActivity, dir, nameRef.element, target)
        } catch (e: Exception) {
            activity.runOnUiThread(UiTask(5, uiActivity, e))
        }
    }
}
