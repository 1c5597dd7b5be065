/*
 * An amount of money in cents (as the server sends it) shown in yuan with two decimals.
 */
package price

import java.util.Locale

object PriceUtils {

    @JvmStatic
    fun format(cents: Number): String = String.format(Locale.US, "%.2f", cents.toDouble() / 100.0)
}
