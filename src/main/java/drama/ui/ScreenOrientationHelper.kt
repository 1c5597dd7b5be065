/*
 * Holds the lock state for forcing portrait or landscape and ties its sensor listener to the
 * activity lifecycle. lockOrientation pins the activity and starts the listener, which may later
 * clear the lock. Pause turns the listener off, resume turns it back on while still locked, and
 * destroy drops it.
 */
package drama.ui

import android.content.pm.ActivityInfo
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.common.ImageLoader

class ScreenOrientationHelper(val activity: FragmentActivity) : DefaultLifecycleObserver {
    var orientationListener: OrientationSensorListener? = null
    var orientationLocked = false
    var lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    var autoRotateEnabled = true
    /**
     * Zero means no matching sensor reading has started the stability timer.
     */
    var pendingRotationSince = 0L

    init {
        activity.lifecycle.addObserver(this)
        orientationListener = OrientationSensorListener(this, activity)
    }

    fun lockOrientation(orientation: Int, autoRotateEnabled: Boolean) {
        // Any other value, including UNSPECIFIED, is ignored and leaves the current state
        // unchanged.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (ImageLoader.debug) Log.d("BlScreenOrientationHelper", (ScreenLockDescriptor(orientation, autoRotateEnabled).invoke() as String?) ?: "")
            lockedOrientation = orientation
            orientationLocked = true
            this.autoRotateEnabled = autoRotateEnabled
            pendingRotationSince = 0L
            activity.requestedOrientation = orientation
            // The listener starts only when the device can report orientation; otherwise nothing
            // here ever lifts the lock.
            orientationListener.takeIf { it?.canDetectOrientation() == true }?.enable()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        orientationListener?.disable()
        // After destroy the listener is gone, so later locks still pin the orientation but are
        // never released automatically.
        orientationListener = null
    }

    override fun onPause(owner: LifecycleOwner) = orientationListener?.disable() ?: Unit
    override fun onResume(owner: LifecycleOwner) {
        if (orientationLocked) orientationListener.takeIf { it?.canDetectOrientation() == true }?.enable()
    }
}
