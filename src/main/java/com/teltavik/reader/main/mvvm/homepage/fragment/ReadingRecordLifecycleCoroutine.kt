/*
 * Collects reading-record updates into the fragment while its view lifecycle is at least STARTED,
 * restarting collection each time it starts again.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SuspendActionLambda

class ReadingRecordLifecycleCoroutine(private val fragment: BlReadingRecordFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { SuspendActionLambda(16, fragment)(this) }
        )
    }
}
