/*
 * When any owner is destroyed, this clears the shared ViewModelComponent, but only if no other
 * registered owner is still alive.
 */
package lifecycle.scope

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class StoreClearObserver(
    private val store: ViewModelComponent
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        var shouldClear = true

        store.owners.value.forEach { reference ->
            val reg = reference.get() ?: return@forEach

            // A collected reference counts as gone. A referent that is not a LifecycleOwner has no
            // state, so it always keeps the store from being cleared. An owner in any state other
            // than DESTROYED also blocks clearing.
            val registeredOwner = reg as? LifecycleOwner
            val currentState = registeredOwner?.lifecycle?.currentState
            if (currentState == Lifecycle.State.DESTROYED) return@forEach
            shouldClear = false
        }

        if (shouldClear) {
            store.clear()
        }
    }
}
