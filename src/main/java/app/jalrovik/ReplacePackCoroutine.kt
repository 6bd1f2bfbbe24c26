/*
 * Exports the icon pack into a freshly emptied directory. Any existing directory is deleted with
 * its contents and recreated before MainActivity.exportIconPack runs, and an exception is posted
 * to the UI thread as a UiTask.
 */
package app.jalrovik

import app.task.UiTask
import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlin.jvm.internal.Ref

internal class ReplacePackCoroutine(
    private val dir: File, private val activity: MainActivity, private val uiActivity: MainActivity,
    private val nameRef: Ref.ObjectRef<String>, private val target: File,
) {
    suspend fun replacePack() {
        try {
            if (dir.exists()) {
                dir.deleteRecursively()
            }

            dir.mkdirs()
            MainActivity.exportIconPack(activity, uiActivity, dir, nameRef.element, target)
        } catch (e: Exception) {
            activity.runOnUiThread(UiTask(5, uiActivity, e))
        }
    }
}
