package com.teltavik.reader.main.mvvm.homepage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SuspendActionLambda
import kotlinx.coroutines.CoroutineScope

// Runs the fragment's collector while its view lifecycle is at least STARTED.
class HomepageLifecycleLambda(val fragment: HomepageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, { SuspendActionLambda(13, fragment)(this) })
    }
}
