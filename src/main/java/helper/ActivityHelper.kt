/*
 * Runs a callback for an activity on that activity's UI thread, handing it the activity.
 */
package helper

import android.app.Activity

object ActivityHelper {
    @JvmStatic
    fun runOnActivity(activity: Activity, block: (Any?) -> Any?) {
        activity.runOnUiThread { block(activity) }
    }
}
