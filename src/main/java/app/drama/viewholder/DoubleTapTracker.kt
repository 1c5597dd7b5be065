/*
 * Tells single from double taps on a landscape drama item: the item's click handler counts taps in
 * d on the main-thread handler c and keeps the pending single-tap runnable in f; a second tap
 * within the window runs b (double tap), otherwise the runnable runs a (single tap).
 */
package app.drama.viewholder

import android.os.Handler
import android.os.Looper

class DoubleTapTracker(@JvmField val a: Any?, @JvmField val b: Any?) {
    @JvmField var c: Any? = Handler(Looper.getMainLooper())
    @JvmField var d: Int = 0
    @JvmField var f: Any? = null
}
