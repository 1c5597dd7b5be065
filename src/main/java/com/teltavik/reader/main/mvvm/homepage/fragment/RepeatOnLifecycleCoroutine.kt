/*
 * Starts the rank fragment's collect block on its view lifecycle; repeatOnLifecycle cancels it
 * below STARTED and restarts it on each start.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.ReaderCoroutineLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the fragment's collect block while its view lifecycle is at least STARTED.
 */
@Suppress("UNCHECKED_CAST")
suspend fun BookRankFragment.repeatOnLifecycleCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        { ReaderCoroutineLambda(this@repeatOnLifecycleCoroutine, 8).execute(this) }
    )
}
