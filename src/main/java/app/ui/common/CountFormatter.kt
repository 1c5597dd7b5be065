/*
 * The time of a comment as text; the same as time.TimeFormatter.
 */
package app.ui.common

object CountFormatter {
    @JvmStatic
    fun format(millis: Long): String = time.TimeFormatter.format(millis)
}
