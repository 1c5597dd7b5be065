/*
 * Implements the activity lifecycle callbacks to keep weak references to live activities, added on
 * create and reordered on resume so the tail is the most recently resumed one. It also keeps a
 * bounded, timestamped log of lifecycle events. Destroy removes the first reference to that
 * activity, and resume replaces currentActivityRef. When a media session is active, resuming some
 * app screens releases their widget entry.
 */
package com.teltavik.reader.main.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import clock.ThreadLocalHolder
import com.teltavik.reader.main.activity.BlPermissionActivity
import com.teltavik.reader.main.mvvm.appopen.activity.BlAppOpenActivity
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlIFlySettingActivity
import app.media.MediaControllerManager
import app.media.WidgetRegistry
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    val activityRefs = ArrayList<WeakReference<Activity>>()
    val lifecycleLog = CopyOnWriteArrayList<Pair<String, Long>>()
    var currentActivityRef: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    /**
     * Matches only the exact runtime class, so subclasses of cls are not returned, and cleared
     * references never match.
     */
    fun getActivitiesByClass(cls: Class<*>): List<WeakReference<Activity>> {
        return activityRefs.filter { it.get()?.javaClass == cls }
    }

    fun recordLifecycleEvent(name: String) {
        val log = lifecycleLog
        // From 60 entries on, the entry at index 20 is dropped before the add, so the first 20
        // entries stay fixed while the later ones roll. For example, at size 60 entry 20 goes and
        // the new event lands at index 59.
        if (log.size >= 60) {
            log.removeAt(20)
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The timestamp is elapsedRealtime plus the thread-local timeOffset, which must hold a
        // Number or the cast throws.
        log.add(name to ((ThreadLocalHolder.timeOffset.value as Number).toLong() + elapsedRealtime))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRefs.add(WeakReference(activity))
        recordLifecycleEvent("${activity.localClassName}-onCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        recordLifecycleEvent("${activity.localClassName}-onDestroyed")
        val iterator = activityRefs.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            // Only the first reference to this activity is removed, and the loop stops there.
            if (ref.get() != null && ref.get() == activity) {
                iterator.remove()
                break
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        recordLifecycleEvent("${activity.localClassName}-onPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        // This new reference object is the one appended to activityRefs below, replacing the older
        // one.
        currentActivityRef = WeakReference(activity)

        val log = activityRefs
        val lastActivity = log.lastOrNull()

        // Move the resumed activity to the end of the list.
        for (ref in log) {
            // Nothing moves when the activity has no reference or is already last. Otherwise its
            // first reference is removed and currentActivityRef is appended, so resuming A in [A,
            // B, C] gives [B, C, A].
            if (ref.get() == activity && lastActivity?.get() != activity) {
                val current = currentActivityRef
                if (current != null) {
                    var targetRef: WeakReference<Activity>? = null
                    for (i in log.indices) {
                        val ref = log[i]
                        if (ref.get() != activity) continue
                        targetRef = ref
                        break
                    }
                    log.remove(targetRef)
                    log.add(current)
                }
                break
            }
        }

        recordLifecycleEvent("${activity.localClassName}-onResumed")

        if (MediaControllerManager.hasActiveSession() && activity is FragmentActivity) {
            val classToExclude: Class<*> = activity.javaClass
            // Reading, audiobook, app-open, permission and BlIFlySettingActivity screens are
            // excluded. Any other FragmentActivity whose package starts with com.teltavik calls
            // release on its WidgetRegistry entry.
            if (classToExclude != BlReadingNewActivity::class.java && classToExclude != BlAudiobookActivity::class.java && classToExclude != BlAppOpenActivity::class.java && classToExclude != BlPermissionActivity::class.java && classToExclude != BlIFlySettingActivity::class.java) {
                val pkgName = classToExclude.`package`?.name
                if (pkgName != null && pkgName.startsWith("com.teltavik")) {
                    WidgetRegistry.getOrCreate(activity, null).release()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        recordLifecycleEvent("${activity.localClassName}-onSaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        recordLifecycleEvent("${activity.localClassName}-onStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        recordLifecycleEvent("${activity.localClassName}-onStopped")
    }
}
