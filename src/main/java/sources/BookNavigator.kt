/*
 * Reads a book's source string; hands on to up.BookNavigator.
 */
package sources

import com.teltavik.reader.libraries.model.data.Source

object BookNavigator {

    fun parseSource(sourceString: String?): Source? = up.BookNavigator.parseSource(sourceString)
}
