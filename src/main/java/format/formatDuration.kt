/*
 * A duration in seconds as h:mm:ss (mm:ss under an hour); the same format as time.TimeFormatter.
 */
@file:JvmName("DurationFormat")

package format

fun Int.formatDuration(): String = time.TimeFormatter.formatDuration(this)
