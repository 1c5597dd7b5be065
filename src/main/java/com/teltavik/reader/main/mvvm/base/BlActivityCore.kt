/*
 * Work-around for Android 8.0, which throws when a translucent or floating activity asks for a
 * fixed orientation: tells whether the activity's window theme is translucent or floating, and
 * resets the activity's requested orientation to unspecified before it is created.
 */
package com.teltavik.reader.main.mvvm.base

import android.app.Activity
import android.content.pm.ActivityInfo

object BlActivityCore {

    fun isTranslucentOrFloating(activity: Activity): Boolean {
        val attrs = intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        val array = activity.obtainStyledAttributes(attrs)
        return try {
            array.getBoolean(0, false) || array.getBoolean(1, false)
        } finally {
            array.recycle()
        }
    }

    fun fixOrientation(activity: Activity) {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as? ActivityInfo)?.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: ReflectiveOperationException) {
            // the platform keeps the requested orientation
        }
    }
}
