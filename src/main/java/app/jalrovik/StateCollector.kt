package app.jalrovik

import app.customize.IconEditFragment
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 1 (target: MainActivity) receives the editor's layer pages and hands each the edited
 * config. Kind 0 (target: a FlowCollector) passes every non-null value on to that collector.
 */
class StateCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as MainActivity
                for (page in value as List<*>) {
                    (page as IconEditFragment).iconConfig = activity.editedConfigState.value
                }
            }
            else -> if (value != null) (target as FlowCollector<Any?>).emit(value)
        }
    }
}
