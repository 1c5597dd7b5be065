/*
 * Builds the error an ad load reports; hands on to navigation.BookNavigator.errorOf.
 */
package up

import ads.loader.AdError2

object AdErrorFactory {

    @JvmStatic
    fun create(message: String?, code: Int): AdError2 = navigation.BookNavigator.errorOf(message, code)
}
