package editor

import com.galnerel.edit.studio.MainActivity
import app.wallpaper.util.WallpaperUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Writes the edited config to icon_studio/configs/<title>/configs.json and the per-app configs to
 * sub_configs.json. A pack not created yet (a preset or a new one) has no folder and is not saved.
 */
class SaveConfigCoroutine(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = activity.editedConfigState.value ?: return
        if (activity.needsNewIconPack) return
        configLock.withLock {
            val dir = File(WallpaperUtils.getIconConfigDir(activity, config.title))
            if (!dir.isDirectory) return
            File(dir, "configs.json").writeText(Gson().toJson(config))
            val layers = activity.layerListFlow.value
            if (layers.isNotEmpty()) File(dir, "sub_configs.json").writeText(Gson().toJson(layers))
        }
    }

    companion object {
        /** Saving and loading the config take turns, so a load never reads a half-written file. */
        @JvmField
        val configLock = Mutex()
    }
}
