/*
 * Adapts a SubmitListCallback to a LiveData Observer. Equality and hash code delegate to the
 * wrapped callback, so two wrappers around one callback compare equal.
 */
package app.customize

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver2(
    private val function: SubmitListCallback
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // these methods uniformly compare functions of the listeners
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
