package app.jalrovik

import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands each edited config (non-null) to the layer pages (IconConfigCollector kind 0). */
class ObserveConfigJob(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransformingFlow(activity.editedConfigState).collect(IconConfigCollector(activity, 0))
    }
}

/** Follows the app list (enables Apply, selects the first customised app). */
class ObserveAppsJob(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityStateCollector(activity).collect()
    }
}

/** Gives new layer pages the edited config. */
class ObserveLayersJob(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StateObserverCoroutine(activity).observeLayers()
    }
}

/** Draws the selected app in the preview. */
class ObserveSelectionJob(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityFlowCollector(activity).collect()
    }
}

/** Redraws the preview when another config is loaded. */
class ObserveStateJob(private val activity: MainActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.editedConfigFlow.collect { ActivityFlowSink(activity).emit(activity.configFlow.value) }
    }
}
