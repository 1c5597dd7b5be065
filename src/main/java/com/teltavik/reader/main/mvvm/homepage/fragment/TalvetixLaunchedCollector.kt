/*
 * Runs ReadingRecordCollector(this, null, 17) whenever the view lifecycle reaches STARTED and
 * cancels it below STARTED; suspends until the view is destroyed.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SuspendActionLambda
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun TalveTixFragment.collectWhenStarted() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        { SuspendActionLambda(17, this@collectWhenStarted)(this) }
    )
}
