/*
 * A ViewModelStore shared by several lifecycle owners; owners lists them weakly so the store is
 * cleared only when the last of them is destroyed.
 */
package lifecycle.scope

import androidx.lifecycle.ViewModelStore
import java.lang.ref.WeakReference

class ViewModelComponent : ViewModelStore() {
    val owners: Lazy<MutableList<WeakReference<Any>>> = lazy { ArrayList() }
}
