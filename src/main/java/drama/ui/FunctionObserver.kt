/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash follow the
 * wrapped function.
 */
package drama.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    /** The kind code some callers pass with the function is not read. */
    constructor(function: Function1<T, Unit>, kind: Int) : this(function)

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Any observer exposing an equal function delegate counts as equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
