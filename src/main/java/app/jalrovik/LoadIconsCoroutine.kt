/*
 * Wraps ConfigLoadCoroutine.loadConfig in coroutineScope, so loadIcons suspends until the whole
 * load completes.
 */
package app.jalrovik

import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.coroutineScope

internal class LoadIconsCoroutine(private val activity: MainActivity) {
    suspend fun loadIcons() {
        coroutineScope {
            ConfigLoadCoroutine(activity).loadConfig()
        }
    }
}
