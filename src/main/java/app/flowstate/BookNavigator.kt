/*
 * Builds a book's source string; hands on to up.BookNavigator.
 */
package app.flowstate

object BookNavigator {
    @JvmStatic
    fun buildSourceString(sourceName: String?, sourceId: String?): String = up.BookNavigator.buildSourceString(sourceName, sourceId)
}
