/*
 * Base for ad views that binds to a FragmentActivity when one is passed. It tracks whether that
 * activity is resumed, keeps the listener in an AdCallbackHelper and supplies a coroutine scope.
 * The activity is held weakly, and the scope follows the activity's lifecycle whenever an activity
 * is still available.
 */
package app.callbacks2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.lang.ref.WeakReference
import listeners.AdDisplayListener

/**
 * Abstract base for all ad view implementations.
 *
 * Manages the Activity reference and provides a lifecycle-scoped CoroutineScope
 * for launching coroutines tied to the activity lifecycle.
 */
abstract class AdViewBase(context: Context, val pid: String) {
    /**
     * Stays false until the first ON_RESUME, and never changes if the context was not a
     * FragmentActivity, because then no observer is registered.
     */
    var isResumed = false
    val adCallbackHelper = AdCallbackHelper(context, pid)

    // Tracks whether the hosting Activity is currently resumed.
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> isResumed = true
            Lifecycle.Event.ON_PAUSE -> isResumed = false
            else -> {}
        }
    }

    val activity: FragmentActivity? get() = activityRef?.get()
    var activityRef: WeakReference<FragmentActivity?>? = WeakReference(null)

    init {
        if (context is FragmentActivity) {
            activityRef = WeakReference(context)
        }
        val hostActivity = activityRef?.get()
        // A lifecycle observer must be added on the main thread; runOnUiThread runs the call at
        // once when already there and otherwise posts it.
        hostActivity?.runOnUiThread { hostActivity.lifecycle.addObserver(lifecycleObserver) }
    }

    abstract fun initialize()

    var fallbackScope: CoroutineScope? = null

    /**
     * Coroutine scope tied to the hosting Activity's lifecycle.
     * Falls back to a detached scope if no Activity is available.
     */
    fun getScope(): CoroutineScope {
        // lifecycleScope is cancelled when the activity is destroyed; without an activity, one
        // detached IO scope is created on the first call and reused afterwards.
        val activityScope = activity?.lifecycleScope
        return if (activityScope != null) {
            activityScope
        } else {
            if (fallbackScope == null) {
                fallbackScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            }
            fallbackScope!!
        }
    }

    fun setListener(listener: AdDisplayListener?) {
        adCallbackHelper.listenerRef = WeakReference(listener)
    }
}
