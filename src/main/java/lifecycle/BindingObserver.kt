/*
 * The lifecycle observer an ActivityBinding keeps on its bound activity: when that activity is
 * destroyed, the binding lets go of it.
 */
package lifecycle

import ad.cache.ActivityBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BindingObserver(@JvmField val binding: ActivityBinding, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            binding.unbind(null)
        }
    }
}
