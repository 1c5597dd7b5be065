/*
 * LiveData for one-shot events: a value set once reaches observers once, so a screen that observes
 * again (after rotation) does not see the old event again.
 */
package com.teltavik.reader.main.mvvm.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class BlSingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value -> dispatchIfPending(this, observer, value) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        /** Passes [value] on only if it was not delivered yet. */
        @JvmStatic
        fun <T> dispatchIfPending(event: BlSingleLiveEvent<T>, observer: Observer<in T>, value: T) {
            if (event.pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
