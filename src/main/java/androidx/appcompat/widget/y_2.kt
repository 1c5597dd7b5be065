/*
 * The seek state a drama episode item shares between its two progress bars: the context (a), the
 * drama view model (b), the portrait and landscape seek bars (c, d), the drag callback (e) and the
 * listener both bars use (f). P turns seeking on or off for one bar.
 */
package androidx.appcompat.widget

import android.widget.SeekBar

class y_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null

    fun P(seekBar: SeekBar?, enabled: Boolean, landscape: Boolean) {
        seekBar?.isEnabled = enabled
    }
}
