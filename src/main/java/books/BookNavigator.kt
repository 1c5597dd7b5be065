/*
 * The source-string helpers under the name the navigation helper uses: building and parsing hand
 * on to up.BookNavigator, the name and id parts to source.SourceStringParser.
 */
package books

import com.teltavik.reader.libraries.model.data.Source

object BookNavigator {

    @JvmStatic
    fun buildSourceString(sourceName: String?, sourceId: String?): String = up.BookNavigator.buildSourceString(sourceName, sourceId)

    @JvmStatic
    fun parseSource(sourceString: String?): Source? = up.BookNavigator.parseSource(sourceString)

    @JvmStatic
    fun parseSourceName(sourceString: String?): String? = source.SourceStringParser.parseSourceName(sourceString)

    @JvmStatic
    fun parseSourceId(sourceString: String?): String? = source.SourceStringParser.parseSourceId(sourceString)
}
