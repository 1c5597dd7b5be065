/*
 * Suspends while the activity's lifecycle repeatedly reaches STARTED, running a fresh
 * SuspendActionLambda block each time and cancelling it when the activity drops below STARTED.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity

/**
 * Runs the homepage's started-state work each time the activity reaches STARTED.
 */
class HomepageStartedLambda(val activity: BlHomepageActivity) {
    suspend fun start() {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            { SuspendActionLambda(0, activity)(this) },
        )
    }
}
