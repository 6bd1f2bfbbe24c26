package app.jalrovik

import app.launcher.info.AppInfo
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicLong

/**
 * Shows the selected app (configFlow) drawn with the edited config in the editor's preview. When
 * several drawings overlap, only the latest one started is shown.
 */
class ActivityFlowSink(private val activity: MainActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val app = value as? AppInfo ?: return
        val config = activity.editedConfigState.value ?: return
        val component = app.componentName ?: return
        val ticket = latest.incrementAndGet()
        val bitmap = withContext(Dispatchers.IO) {
            activity.iconPackManager.value.renderIcon(
                activity, app.iconDrawable, component, false, config, activity.layerListFlow.value
            )
        }
        withContext(Dispatchers.Main) {
            if (ticket == latest.get()) activity.binding.previewImage.setImageBitmap(bitmap)
        }
    }

    companion object {
        private val latest = AtomicLong()
    }
}
