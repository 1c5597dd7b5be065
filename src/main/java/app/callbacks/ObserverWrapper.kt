/*
 * LiveData Observer that hands each value to a function; kind only tells the call sites apart.
 */
package app.callbacks

import androidx.lifecycle.Observer

class ObserverWrapper<T>(private val function: (T) -> Any?, val kind: Int = 0) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
