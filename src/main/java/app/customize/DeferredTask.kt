package app.customize

import android.graphics.Color
import app.deferred.PendingResults
import com.galnerel.edit.studio.MainActivity
import iconpack.IconPackManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kind picks the target type: 0 TextureSheetFragment, 1 PendingResults, anything else MainActivity.
 * A mismatched target throws ClassCastException.
 */
class DeferredTask(val target: Any?, val kind: Int) : (() -> Any?) {
    override fun invoke(): Any? {

        val b = target

        when (kind) {
            0 -> {
                val r = b as TextureSheetFragment

                r.binding.fillColorView.setBackgroundColor(
                    // load background
                    Color.parseColor(r.texture.fill.hexCode[0])
                )
                MainActivity.notifyConfigChanged(r.requireContext())
                return Unit
            }
            1 -> {
                val holder = b as PendingResults
                val deferred = holder.providers
                val result = mutableListOf<Any?>()

                // collect the results of all pending providers into one list
                for (index in deferred.indices) {
                    // Every provider must return a List, or the cast throws.
                    result.addAll((deferred[index] as () -> Any?).invoke() as List<*>)
                }

                // Providers are cleared, so a second call returns an empty list.
                holder.providers = emptyList()

                return result
            }
            else -> {

                // make new IconPackManager
                return MutableStateFlow(IconPackManager(b as MainActivity))

            }

        }

    }
}
