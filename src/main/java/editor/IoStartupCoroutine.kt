package editor

import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The editor's first background step: makes the icon_studio folders the sheets watch (configs,
 * decoration, texture), then loads the config and the apps.
 */
class IoStartupCoroutine(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val base = activity.getExternalFilesDir(null)?.absolutePath ?: return
        for (folder in arrayOf("configs", "decoration", "texture")) {
            File("$base/icon_studio/$folder").mkdirs()
        }
        withContext(Dispatchers.Main) {
            activity.refreshIcons(false)
        }
    }
}
