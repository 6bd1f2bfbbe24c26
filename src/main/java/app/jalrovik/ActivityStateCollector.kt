package app.jalrovik

import com.galnerel.edit.studio.MainActivity

class ActivityStateCollector(private val activity: MainActivity) {
    // Collecting a state flow never completes; it only ends when the coroutine is cancelled.
    suspend fun collect() {
        // Each call builds a new IconConfigCollector, keeping the activity reachable until
        // cancelled.
        activity.iconConfigState.collect(IconConfigCollector(activity, 1))
    }
}
