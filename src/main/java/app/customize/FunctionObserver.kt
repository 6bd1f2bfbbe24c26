/*
 * Adapts a plain function to a LiveData Observer that passes each value to it, and makes wrappers
 * compare by that function.
 */
package app.customize

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, val function: (l: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)
    override fun equals(other: Any?): Boolean {

        // Both kinds run the same test: the wrapper is equal only to another Observer that is a
        // FunctionAdapter wrapping an equal function.
        return when (kind) {

            0 ->
                when (other) {
                    is Observer<*> -> {
                        if (other is FunctionAdapter) function == other.getFunctionDelegate() else false
                    }
                    else -> false
                }
            else -> when (other) {
                is Observer<*> -> {
                    if (other is FunctionAdapter) function == other.getFunctionDelegate() else false
                }
                else -> false
            }

        }
    }

    override fun hashCode(): Int {
        // Hashing the function keeps hashCode consistent with equals.
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
