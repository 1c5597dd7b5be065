/*
 * Today's date as a number, yyyyMMdd (for example 20261216), to tell days apart in preferences.
 */
package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    @JvmStatic
    fun today(): Long = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(TimeUtil.now())).toLong()
}
