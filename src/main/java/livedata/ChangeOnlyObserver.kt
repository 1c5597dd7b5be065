/*
 * Forwards LiveData values to a target observer, except that the first callback is dropped when
 * the LiveData held a non-null value at wrap time.
 */
package livedata

import androidx.lifecycle.Observer

class ChangeOnlyObserver<T>(
    liveData: WrappedLiveData<T>,
    targetObserver: Observer<in T>,
) : Observer<T> {
  val observer: Observer<in T> = targetObserver
  // Set when a value was already present on attach, so that value is skipped once.
  var size: Boolean = liveData.value != null

  override fun onChanged(t: T) {
    if (size) {
      size = false
      return
    }
    observer.onChanged(t)
  }
}
