/*
 * The "traditional" flag web pages are opened with (1 under a traditional-script locale);
 * hands on to up.BookNavigator.
 */
package app.util

object BookNavigator {
    @JvmStatic
    fun traditionalFlag(): Int = up.BookNavigator.getTraditional()
}
