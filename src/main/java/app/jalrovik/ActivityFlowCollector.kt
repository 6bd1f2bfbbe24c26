package app.jalrovik

import com.galnerel.edit.studio.MainActivity

class ActivityFlowCollector(private val activity: MainActivity) {
    // Collecting this shared flow never completes; it only ends when the coroutine is cancelled.
    suspend fun collect() {
        // Each call builds a new ActivityFlowSink, keeping the activity reachable until cancelled.
        activity.configFlow.collect(ActivityFlowSink(activity))
    }
}
