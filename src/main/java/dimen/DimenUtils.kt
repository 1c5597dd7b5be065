/*
 * Converts dp to pixels with the display density; also opens the system's text-to-speech settings.
 */
package dimen

import android.app.Activity
import android.content.Intent
import android.content.res.Resources

object DimenUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    /** Opens the system text-to-speech settings, where the user picks another voice engine. */
    @JvmStatic
    fun launch(activity: Activity) {
        val intent = Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
        }
    }
}

/** This many dp in pixels. */
val Int.dp: Int
    get() = DimenUtils.dpToPx(this)
