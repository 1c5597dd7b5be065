/*
 * Runs SuspendActionLambda kind 19 each time the fragment's view reaches STARTED and cancels it on
 * stop. collect suspends until the view is destroyed.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.SuspendActionLambda

class CommentLifecycleCollector(private val fragment: ReaderPostBookCommentFragment){

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { SuspendActionLambda(fragment, null, 19).invoke(this) }
        )
    }

}
