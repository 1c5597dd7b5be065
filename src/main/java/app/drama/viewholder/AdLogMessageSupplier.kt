/*
 * Places a marker view over a progress bar at the point progress / max of the bar's width, centred
 * on that point; run once both views have been measured.
 */
package app.drama.viewholder

import android.view.View
import android.widget.ProgressBar

class AdLogMessageSupplier(
    private val bar: ProgressBar,
    private val marker: View,
    private val max: Long,
    private val progress: Long,
) : () -> Unit {
    override fun invoke() {
        val fraction = if (max > 0L) progress.toFloat() / max else 0f
        marker.translationX = bar.width * fraction - marker.width / 2f
    }
}
