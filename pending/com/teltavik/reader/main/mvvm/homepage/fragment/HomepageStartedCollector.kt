/*
 * Runs the homepage collection block each time the tab fragment's view reaches STARTED, cancels it
 * when the view drops below that state, and suspends until the view lifecycle is destroyed.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collect.HomepageStartedBlock
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun HomepageTabFragment.collectHomepageStarted() {
    // 视图处于 STARTED 状态时重复执行收集块
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        HomepageStartedBlock(this, null, 11) as (suspend CoroutineScope.() -> Unit)
    )
}
