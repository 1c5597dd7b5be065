/*
 * Collects the play-state flow only while the owner's activity is at least STARTED, and restarts
 * collection each time it re-enters that state.
 */
package app.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCollectLambda(private val owner: FloatingPlayerWidget) {
    suspend operator fun invoke() {
        val activity = owner.activity
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlaybackFlowCollectLambda(1, owner)()
        }
    }
}
