/*
 * A moment (milliseconds since the epoch) as local date text in the given pattern.
 */
@file:JvmName("DateFormat")

package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
