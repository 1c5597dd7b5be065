/*
 * A ViewModelProvider over a shared ViewModelComponent that, on creation, registers the caller as
 * a weak owner of that store and attaches an observer that can clear the store when the caller is
 * destroyed.
 */
package lifecycle.scope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

class ScopedViewModelProvider(
    viewModelStore: ViewModelComponent,
    caller: LifecycleOwner,
    factory: ViewModelProvider.Factory
) : ViewModelProvider(viewModelStore, factory) {
    init {
        caller.let {
            it.lifecycle.addObserver(StoreClearObserver(viewModelStore))
            viewModelStore.owners.value.add(WeakReference(caller))
        }
    }
}
