/*
 * Re-runs a suspend action each time the fragment's view reaches STARTED.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SuspendActionLambda

class ViewLifecycleCollector(private val fragment: BlPhoneScanFragment) {
    suspend fun collectViewLifecycle() {
        // The action is cancelled below STARTED, and the call stays suspended until the view
        // lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { SuspendActionLambda(18, fragment)(this) }
        )
    }
}
