/*
 * Tracks activity lifecycle events in one of two modes chosen by the constructor. In mode 0 it
 * registers itself on the application, keeps a weak reference to the latest resumed activity whose
 * package starts with com.teltavik, and snapshots a synchronized callback set on each event. In mode
 * 1 it watches one given activity and calls f on the given c2_2 when that exact activity resumes
 * or is destroyed, while every other callback returns at once. The mode decides how holder and
 * activityRef are cast, so they must match the constructor that set them.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.platform.c2_2
import androidx.fragment.app.w
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedHashSet

/**
 * mode 0：记录当前前台的 com.teltavik 页面；
 * mode 1：指定页面恢复或销毁时通知 c2_2
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Fixed at construction: 0 from the Context constructor, 1 from the two-argument one; every
     * callback checks it before casting holder or activityRef.
     */
    val mode: Int

    // mode 0 为回调集合，mode 1 为被监听的页面
    val holder: Any?

    // mode 0 为当前页面的弱引用，mode 1 为 c2_2
    var activityRef: Any?

    constructor(context: Context?) {
        mode = 0
        // A synchronized LinkedHashSet keeps insertion order and allows changes from other
        // threads; it starts empty.
        val callbacks = Collections.synchronizedSet(LinkedHashSet<Any?>())
        holder = callbacks
        // Starts as an empty weak reference, so activityRef is never null in mode 0 even before a
        // matching activity is known.
        val wr: WeakReference<*> = WeakReference<Any?>(null)
        this.activityRef = wr

        if (context is Activity) {
            // Only a class whose package begins with com.teltavik is recorded; a class with no
            // package gives null and is skipped.
            val name = context.javaClass.getPackage()?.getName()
            if (name != null && name.startsWith("com.teltavik")) {
                this.activityRef = WeakReference<Activity?>(context as Activity?)
            }
        }

        // Registration needs the Application; if context is null or its application context is not
        // an Application, no callbacks will arrive.
        val appContext: Context? = context?.getApplicationContext()
        val app = if (appContext is Application) appContext else null
        app?.registerActivityLifecycleCallbacks(this)
    }

    /**
     * This constructor does not register itself, so the caller must register it for the resume and
     * destroy checks to run.
     */
    constructor(callbacks: c2_2?, activity: Activity?) {
        mode = 1
        holder = activity
        activityRef = callbacks
    }

    private fun handleCreated(activity: Activity, bundle: Bundle?) {
    }

    private fun handlePaused(activity: Activity) {
    }

    private fun handleSaveState(activity: Activity, bundle: Bundle?) {
    }

    private fun handleStarted(activity: Activity) {
    }

    private fun handleStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (mode != 0) {
            return
        }

        // Iteration works on a copy, so later changes to the shared set do not affect this pass.
        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (mode != 0) {
            return
        }

        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (mode != 0) {
            // Identity comparison: only the exact instance given to the constructor triggers f,
            // not another instance of the same class.
            if (activity === holder) {
                (activityRef as c2_2).f()
            }
            return
        }

        val name = activity.javaClass.getPackage()?.getName()
        if (name != null && name.startsWith("com.teltavik")) {
            // The latest resumed com.teltavik activity replaces the previous one and is held weakly,
            // so a destroyed activity can still be collected.
            this.activityRef = WeakReference<Activity?>(activity)
        }

        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (mode != 0) {
            return
        }

        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (mode != 0) {
            return
        }

        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (mode != 0) {
            return
        }

        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (mode != 0) {
            if (activity === holder) {
                (activityRef as c2_2).f()
            }
            return
        }

        val iterator = ArrayList<Any?>(holder as Set<*>).iterator()
        if (iterator.hasNext()) {
            throw w.f(iterator)
        }
    }
}
