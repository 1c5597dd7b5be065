/*
 * Starts the rank fragment's collect block on its view lifecycle; repeatOnLifecycle cancels it
 * below STARTED and restarts it on each start.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collect.FragmentCollectBlock
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the fragment's collect block while its view lifecycle is at least STARTED.
 */
@Suppress("UNCHECKED_CAST")
suspend fun BookRankFragment.repeatOnLifecycleCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        FragmentCollectBlock(this, null, 8) as suspend CoroutineScope.() -> Unit
    )
}
