/*
 * Reads the source name and id out of a source string ("tf_1001"); hands on to up.BookNavigator.
 */
package source

object SourceStringParser {

    @JvmStatic
    fun parseSourceName(sourceString: String?): String? = up.BookNavigator.parseSource(sourceString)?.sourceName

    @JvmStatic
    fun parseSourceId(sourceString: String?): String? = up.BookNavigator.parseSource(sourceString)?.sourceId
}
