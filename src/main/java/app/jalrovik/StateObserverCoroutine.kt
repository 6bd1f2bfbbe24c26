/*
 * Collects activity.layersFlow with a StateCollector, suspending until that flow ends or is
 * cancelled.
 */
package app.jalrovik

import com.galnerel.edit.studio.MainActivity

internal class StateObserverCoroutine(private val activity: MainActivity) {
    suspend fun observeLayers() {
        activity.layersFlow.collect(StateCollector(activity, 1))
    }
}
