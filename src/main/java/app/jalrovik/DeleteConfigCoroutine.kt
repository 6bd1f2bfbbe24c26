/*
 * Deletes a saved config's folder, named by its title under icon_studio/configs in the external
 * files directory, together with its contents. As a suspend function of CoroutineScope, invoking
 * it just runs that deletion.
 */
package app.jalrovik

import android.content.Context
import com.galnerel.edit.studio.bean.IconConfig
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

internal class DeleteConfigCoroutine(private val context: Context, private val config: IconConfig, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteConfig()

    suspend fun deleteConfig() {
        File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/${config.title}").run {
            if (exists()) {
                deleteRecursively()
            }
        }
    }
}
