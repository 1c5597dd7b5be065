/*
 * Checks for subscriptions that take one upstream Disposable only once.
 */
package helpers

import disposables.Disposable

object DisposableHelper {
    /**
     * True when [next] may become the upstream. A second upstream is refused and disposed, since
     * only one subscription is allowed.
     */
    @JvmStatic
    fun validate(current: Disposable?, next: Disposable?): Boolean {
        if (next == null) throw NullPointerException("next is null")
        if (current != null) {
            next.dispose()
            return false
        }
        return true
    }
}
