/*
 * Watches the device sensor while a screen orientation lock is held. It lifts that lock once the
 * phone has physically turned to the locked orientation, stayed there long enough, and the system
 * auto-rotate setting is on. It reads and writes the lock fields of the shared
 * ScreenOrientationHelper, which also enables and disables this listener.
 */
package drama.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import app.ui.common.ImageLoader
import com.teltavik.reader.libraries.admediation.impl.sdk.event.AdEventLog

class OrientationSensorListener(private val helper: ScreenOrientationHelper, activity: Activity) :
    OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, which gives no angle to compare.
        if (orientation == -1) return

        // Each window spans 20 degrees on either side of its centre: 0 or 360 for portrait, 90 or
        // 270 for landscape. Angles between the windows match neither.
        val portraitMatch = (orientation in 340..360) || (orientation in 0..20)
        val landscapeMatch = (orientation in 70..110) || (orientation in 250..290)

        // With autoRotateEnabled false, the lock is never lifted here.
        if (helper.orientationLocked && helper.autoRotateEnabled) {
            val matches = when (helper.lockedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> portraitMatch
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> landscapeMatch
                else -> false
            }
            if (matches) {
                // Release the lock only once the device has held the locked orientation for 500 ms
                val currentTime = System.currentTimeMillis()
                // A zero timestamp means no stable run has started, so the first matching reading
                // only starts the clock.
                if (helper.pendingRotationSince == 0L) {
                    helper.pendingRotationSince = currentTime
                    return
                }
                if (currentTime - helper.pendingRotationSince < 500L) return

                // A failed read counts as auto-rotate being off, so the lock is kept.
                val systemAutoRotate = try {
                    Settings.System.getInt(helper.activity.contentResolver, "accelerometer_rotation") == 1
                } catch (e: Exception) {
                    if (ImageLoader.debug) Log.e("BlScreenOrientationHelper", (AdEventLog(7, e).invoke() as String?) ?: "")
                    false
                }

                if (systemAutoRotate) {
                    if (ImageLoader.debug) Log.d("BlScreenOrientationHelper", "物理方向与锁定方向一致且稳定，解除锁定，恢复跟随系统")
                    if (helper.orientationLocked) {
                        if (ImageLoader.debug) Log.d("BlScreenOrientationHelper", "解除屏幕锁定 (跟随系统)")
                        helper.orientationLocked = false
                        helper.autoRotateEnabled = true
                        helper.lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        // UNSPECIFIED hands orientation back to the system. Disabling the listener
                        // stops further readings until the next lock.
                        helper.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        helper.orientationListener?.disable()
                    }
                } else if (ImageLoader.debug) {
                    Log.d("BlScreenOrientationHelper", "物理方向与锁定方向一致，但系统自动旋转关闭，保持锁定状态")
                }
            } else {
                // Any non-matching reading restarts the wait, so the 500 ms must be unbroken.
                helper.pendingRotationSince = 0L
            }
        }
    }
}
