/*
 * Core of the ad mediation SDK: the app context, the host clock, the activity on top (ads are
 * shown there), the current ad settings and the keys of ads held in the cache. No ad network is
 * linked into this build, so the providers it drives answer every request with no fill.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.host.AdHostConfig
import app.platform.compat.PlatformShim
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

class AdManager(context: Context) {
    val activityTracker = ActivityTracker()
    val settings = MutableStateFlow<Any?>(AdSlotRegistry())
    private val cache = Cache()
    var lastIntent: Intent? = null
        private set

    init {
        appContext = context.applicationContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(activityTracker)
        instance = this
    }

    fun cache(): Cache = cache

    /** Keeps the intent the app was opened with, for ads that read its extras. */
    fun onIntent(intent: Intent) {
        lastIntent = intent
    }

    class Cache {
        val trackedKeys: MutableSet<String> = LinkedHashSet()
    }

    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        @Volatile
        var topActivityRef: WeakReference<Activity?> = WeakReference(null)

        val current: WeakReference<Activity?>
            get() = topActivityRef

        override fun onActivityResumed(activity: Activity) {
            topActivityRef = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivityRef.get() === activity) topActivityRef = WeakReference(null)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        @JvmField
        var instance: AdManager? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var config: AdHostConfig? = null

        @JvmField
        var clock: PlatformShim? = null

        /** The mediation network that initialised last (for example "ADMOB"). */
        @JvmField
        var activeMediation: String? = null
    }
}
