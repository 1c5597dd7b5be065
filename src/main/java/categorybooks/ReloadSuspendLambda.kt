/*
 * Calls the fragment's reload whenever invoked as a suspend function.
 */
package categorybooks

class ReloadSuspendLambda(val fragment: CategoryBookListFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.reload()
    }
}
