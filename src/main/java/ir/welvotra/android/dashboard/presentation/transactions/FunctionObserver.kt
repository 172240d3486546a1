/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight to it.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hashCode both rest on the wrapped function, so two adapters around the same
     * function count as one observer in hashed collections.
     */
    override fun equals(other: Any?): Boolean =
        other is FunctionAdapter && other is Observer<*> &&
            function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
