/*
 * A play position or length in milliseconds as mm:ss (h:mm:ss from an hour up).
 */
package util

object CountDownFormatter {

    @JvmStatic
    fun buildShortCountDownString(millis: Long): String = time.TimeFormatter.formatDuration((millis / 1000).toInt())
}
