package app.imageselect

import androidx.lifecycle.Observer

// Helper class to adapt Function lambda parameter to Observer
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Each emitted value is passed unchanged to the wrapped lambda.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
