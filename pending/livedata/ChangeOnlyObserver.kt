/*
 * Forwards LiveData values to a target observer, except that the first callback is dropped when
 * the LiveData held a non-null value at wrap time.
 */
package livedata

import androidx.lifecycle.Observer

class ChangeOnlyObserver(
    liveData: WrappedLiveData,
    targetObserver: Observer<in Any?>,
) : Observer<Any?> {
  val observer: Observer<in Any?> = targetObserver
  // Set when a value was already present on attach, so that value is skipped once.
  var size: Boolean = liveData.value != null

  override fun onChanged(t: Any?) {
    if (size) {
      size = false
      return
    }
    observer.onChanged(t)
  }
}
