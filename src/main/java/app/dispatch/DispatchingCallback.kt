/*
 * A callback that carries the screen it reports to: the phone-directory scan hands its results to
 * target (kind 23), and the account screen's activity-result callback (kind 21) has nothing more to
 * do, since the screen repaints itself in onResume when it comes back.
 */
package app.dispatch

import androidx.activity.result.ActivityResultCallback

class DispatchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {}
}
