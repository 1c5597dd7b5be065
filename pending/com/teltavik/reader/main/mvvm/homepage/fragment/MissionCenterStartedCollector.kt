/*
 * Runs the state collection block each time the fragment's view reaches STARTED and cancels it
 * below that state. It suspends until the view lifecycle ends.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collect.StateStartedBlock
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun StateCollectingFragment.collectMissionCenterStarted() {
    // 视图处于 STARTED 状态时重复执行收集块
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        StateStartedBlock(this, null, 12) as (suspend CoroutineScope.() -> Unit)
    )
}
