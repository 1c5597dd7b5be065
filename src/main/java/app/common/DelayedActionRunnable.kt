/*
 * Work posted for later; kind picks it: 27 is a drama item's single tap, which runs once the
 * double-tap window has passed without a second tap and clears the tap count.
 */
package app.common

import app.drama.viewholder.DoubleTapTracker

class DelayedActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            27 -> {
                val tracker = target as DoubleTapTracker
                tracker.d = 0
                tracker.f = null
                (tracker.a as Function0<*>).invoke()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
