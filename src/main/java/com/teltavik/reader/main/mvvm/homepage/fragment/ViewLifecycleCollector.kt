/*
 * Runs ReadingRecordCollector with fragment and 14 each time the view lifecycle reaches STARTED.
 * repeatOnLifecycle cancels that block when the lifecycle drops below STARTED and returns only
 * once it is destroyed.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SuspendActionLambda

class ViewLifecycleCollector(
    private val fragment: BookShelfTabFragment
) {

    suspend fun collect() {

        //视图生命周期处于STARTED时重复执行
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { SuspendActionLambda(
                14,
                fragment
            )(this) }
        )
    }
}
