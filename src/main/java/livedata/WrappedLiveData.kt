/*
 * Keeps a concurrent map from each caller's observer to its ChangeOnlyObserver, so callers add and
 * remove their own observer while LiveData is given the wrapper.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.ConcurrentHashMap

/* LiveData whose observers are not called with the value already set when they subscribe. */
class WrappedLiveData<T> : MutableLiveData<T>() {
  val wrappers: ConcurrentHashMap<Observer<in T>, ChangeOnlyObserver<T>> = ConcurrentHashMap()

  fun clearObservers() {
    // Removing entries during this loop is allowed because ConcurrentHashMap iterators are weakly
    // consistent.
    for ((observer, _) in wrappers) {
      removeObserver(observer)
    }
  }

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    // Repeated observe calls for one observer reuse its existing wrapper.
    val wrapper = wrappers.computeIfAbsent(observer, { ChangeOnlyObserver(this, observer) })
    super.observe(
        owner,
        wrapper,
    )
  }

  override fun observeForever(observer: Observer<in T>) {
    val wrapper = wrappers.computeIfAbsent(observer, { ChangeOnlyObserver(this, observer) })
    super.observeForever(wrapper)
  }

  override fun removeObserver(observer: Observer<in T>) {
    val wrapper = wrappers.remove(observer)
    if (wrapper != null) {
      super.removeObserver(wrapper)
    } else {
      // Not a key: the argument may be a wrapper itself, so entries holding it are dropped before
      // it is removed directly.
      val iterator = wrappers.entries.iterator()
      while (iterator.hasNext()) {
        if (iterator.next().value == observer) {
          iterator.remove()
        }
      }
      super.removeObserver(observer)
    }
  }
}
