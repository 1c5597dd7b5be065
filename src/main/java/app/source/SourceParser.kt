/*
 * Reads a book's source string (source name and id) back into its Source; the same parse as
 * up.BookNavigator.parseSource.
 */
package app.source

import com.teltavik.reader.libraries.model.data.Source

object SourceParser {
    @JvmStatic
    fun parse(sourceString: String?): Source? = up.BookNavigator.parseSource(sourceString)
}
