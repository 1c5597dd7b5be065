/*
 * A measurable whose d(width) is its maxIntrinsicHeight at that width (y3_2 names it so).
 */
package androidx.compose.ui.layout

interface p_2 : IntrinsicMeasurable {
    fun d(width: Int): Int = maxIntrinsicHeight(width)
}
