/*
 * A play position or length in milliseconds as mm:ss (h:mm:ss from an hour up).
 */
package timeformat

fun Long.toLongDuration(): String = time.TimeFormatter.formatDuration((this / 1000).toInt())
